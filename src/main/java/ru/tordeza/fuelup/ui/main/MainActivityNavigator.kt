/*
 * Binds AppNavigator to this activity, its fragment manager and the container view id used for
 * screen fragments.
 */
package ru.tordeza.fuelup.ui.main

import androidx.fragment.app.FragmentManager
import ru.tordeza.fuelup.core.navigation.AppNavigator

internal class MainActivityNavigator(
    activity: MainActivity, manager: FragmentManager, containerId: Int
) : AppNavigator(activity, manager, containerId)
