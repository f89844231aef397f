/*
 * Holds one fuel order row of the payment history list, with amounts as floats and nullable check
 * URL and promotions; view type 0 separates it from the progress row.
 */
package ru.tordeza.fuelup.ui.paymenthistory.adapter

data class PaymentHistoryItemOrderDetails(
        val id: String,
        val stationName: String,
        val address: String,
        val dateDescription: String,
        val fuelName: String,
        val orderVolume: Float,
        val cost: Float,
        val discount: Float,
        val retail: Float,
        val checkUrl: String?,
        val costPromotion: Float?,
        val debitPromotion: Float?
) : IPaymentHistoryItem() {
    override fun viewType(): Int = 0
}
