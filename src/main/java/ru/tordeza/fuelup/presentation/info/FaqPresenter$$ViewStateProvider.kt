package ru.tordeza.fuelup.presentation.info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves the view state provider by this class name
class `FaqPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a new state on each call, so no command queue is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `FaqView$$State`()
}
