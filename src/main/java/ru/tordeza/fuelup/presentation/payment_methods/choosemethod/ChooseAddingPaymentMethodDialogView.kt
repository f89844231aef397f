/*
 * Declares the two calls the payment method dialog accepts; SkipStrategy on the interface means
 * neither is kept for replay when a view attaches later.
 */
package ru.tordeza.fuelup.presentation.payment_methods.choosemethod

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.tordeza.fuelup.model.entity.PaymentMethodData

@StateStrategyType(SkipStrategy::class)
interface ChooseAddingPaymentMethodDialogView : MvpView {
    fun setData(paymentMethods: List<PaymentMethodData>)
    fun toggleProgress(show: Boolean)
}
