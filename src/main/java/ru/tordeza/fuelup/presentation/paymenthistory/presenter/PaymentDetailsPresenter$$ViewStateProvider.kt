/*
 * Supplies the view state for PaymentDetailsPresenter, a fresh PaymentDetailsView$$State on each
 * call.
 */
package ru.tordeza.fuelup.presentation.paymenthistory.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.tordeza.fuelup.presentation.paymenthistory.view.`PaymentDetailsView$$State`

class `PaymentDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PaymentDetailsView$$State`()
    }
}
