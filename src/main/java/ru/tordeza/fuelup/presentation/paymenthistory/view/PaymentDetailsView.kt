/*
 * Screen contract for payment details: load a page URL or share one, each call replacing its own
 * earlier queued call.
 */
package ru.tordeza.fuelup.presentation.paymenthistory.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PaymentDetailsView : MvpView {

    fun loadPaymentPage(url: String?)

    fun shareUrl(url: String?)
}
