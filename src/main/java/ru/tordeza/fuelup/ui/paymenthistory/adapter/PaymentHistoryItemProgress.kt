/*
 * Loading-indicator row of the payment history list, with view type 2.
 */
package ru.tordeza.fuelup.ui.paymenthistory.adapter

class PaymentHistoryItemProgress: IPaymentHistoryItem() {
    override fun viewType(): Int = 2
}
