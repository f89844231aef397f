package ru.tordeza.fuelup.presentation.loyalty.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its class name
class `LoyaltyListPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a new state object on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LoyaltyListView$$State`()
    }
}
