package ru.tordeza.fuelup.core.utils

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * Cicerone command that shows the screen over the current one, as a dialog when it is one.
 */
class ShowDialogCommand(val screen: Screen) : Command
