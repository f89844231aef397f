/*
 * Supplies Moxy with a new AddCardView$$State, through which the presenter's viewState calls reach
 * the view.
 */
package ru.tordeza.fuelup.presentation.payment_methods.addcard

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddCardView$$State`()
    }
}
