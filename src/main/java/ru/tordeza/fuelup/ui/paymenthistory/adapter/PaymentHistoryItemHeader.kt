/*
 * Header entry carrying a date label with its volume and cost totals.
 */
package ru.tordeza.fuelup.ui.paymenthistory.adapter

data class PaymentHistoryItemHeader(
    val dateDescription: String,
    val volume: Float,
    val cost: Float
) : IPaymentHistoryItem() {
    /**
     * Must stay 1 to match the header branch in PaymentAdapter.
     */
    override fun viewType(): Int = 1
}
