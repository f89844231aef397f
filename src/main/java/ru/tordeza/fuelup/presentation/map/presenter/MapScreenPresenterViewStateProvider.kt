package ru.tordeza.fuelup.presentation.map.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.tordeza.fuelup.presentation.map.view.`MapScreenView$$State`

// Moxy finds this provider by its class name, so the name must stay as is.
class `MapScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Builds a new view state on each call, never a shared instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `MapScreenView$$State`()
}
