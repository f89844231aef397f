/*
 * Screen contract for the payment history list, where each call's queuing rule decides what a
 * reattached view is shown again.
 */
package ru.tordeza.fuelup.presentation.paymenthistory.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.tordeza.fuelup.ui.paymenthistory.adapter.IPaymentHistoryItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface PaymentHistoryView : MvpView {

    /**
     * Every call is kept, so two loaded pages replay as two calls in order.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun setPaymentsHistory(paymentEntries: List<IPaymentHistoryItem>)

    @StateStrategyType(SingleStateStrategy::class)
    fun showEmptyState()

    fun addLoadingFooter()

    fun removeLoadingFooter()

    fun hideLoadingView()
}
