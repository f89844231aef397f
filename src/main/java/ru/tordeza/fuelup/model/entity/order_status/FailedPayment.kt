/*
 * Holds one payment failure as a provider and its error text; OrderDetails collects these in
 * failedPayments.
 */
package ru.tordeza.fuelup.model.entity.order_status

data class FailedPayment (
        val provider: String,
        val error: String
)
