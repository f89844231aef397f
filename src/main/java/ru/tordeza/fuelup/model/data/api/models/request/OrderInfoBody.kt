package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Тело запроса с идентификатором заказа
 */
data class OrderInfoBody(
    @SerializedName("order_id")
    val orderId: String
)
