/*
 * Supplies Moxy's view state: every getViewState call returns a new AddLoyaltyView$$State.
 */
package ru.tordeza.fuelup.presentation.loyalty.add

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddLoyaltyPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AddLoyaltyView$$State`()
}
