/*
 * Supplies the view state for PaymentHistoryPresenter, a fresh PaymentHistoryView$$State on each
 * call.
 */
package ru.tordeza.fuelup.presentation.paymenthistory.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.tordeza.fuelup.presentation.paymenthistory.view.`PaymentHistoryView$$State`

class `PaymentHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PaymentHistoryView$$State`()
    }
}
