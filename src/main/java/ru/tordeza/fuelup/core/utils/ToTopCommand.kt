/*
 * Cicerone navigation command carrying a target screen and optional transition data.
 */
package ru.tordeza.fuelup.core.utils

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

class ToTopCommand(val screen: Screen, val transitionData: Any?) : Command
