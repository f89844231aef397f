/*
 * Holds an order id, a status string and a non-null merchantError string, sent under the order_id,
 * status and merchantError keys.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class ResolveSberPaymentBody(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("merchantError")
    val merchantError: String
)
