/*
 * Moxy view state for MainView; with no methods it has nothing to forward or store.
 */
package ru.tordeza.fuelup.presentation.main.view

import moxy.viewstate.MvpViewState

class `MainView$$State` : MvpViewState<MainView>(), MainView
