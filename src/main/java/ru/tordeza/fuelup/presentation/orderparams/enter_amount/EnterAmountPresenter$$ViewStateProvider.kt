package ru.tordeza.fuelup.presentation.orderparams.enter_amount

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves the provider by this exact class name
class `EnterAmountPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new state, so each presenter gets its own command queue.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `EnterAmountView$$State`()
}
