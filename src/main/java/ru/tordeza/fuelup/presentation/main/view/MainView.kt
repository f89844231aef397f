/*
 * Declares an empty Moxy view contract for the main screen that offers no commands.
 */
package ru.tordeza.fuelup.presentation.main.view

import moxy.MvpView

interface MainView : MvpView
