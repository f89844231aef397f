/*
 * Request body holding one order identifier, which Gson writes under the order_id key.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class OrderStatusBody(
    @SerializedName("order_id")
    val orderId: String
)
