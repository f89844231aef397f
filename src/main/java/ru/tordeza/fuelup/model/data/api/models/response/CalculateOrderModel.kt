/*
 * Gson-mapped order parameters: station, integer fuel, payment type, a nullable payment id, order
 * type and a Float quantity.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class CalculateOrderModel(
    @SerializedName("station") val station: String,
    @SerializedName("fuel") val fuel: Int,
    @SerializedName("pay_type") val payType: String,
    @SerializedName("pay_id") val payId: String?,
    @SerializedName("order_type") val orderType: String,
    @SerializedName("quantity") val quantity: Float
)
