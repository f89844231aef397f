/*
 * Holds the same order fields as CalculateOrderModel plus a list of CalculatePromotionModel
 * entries, each property mapped by Gson to the snake_case key in its annotation.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class CalculateOrderBonusesModel(
    @SerializedName("station") val station: String,
    @SerializedName("fuel") val fuel: Int,
    @SerializedName("pay_type") val payType: String,
    @SerializedName("pay_id") val payId: String?,
    @SerializedName("order_type") val orderType: String,
    @SerializedName("quantity") val quantity: Float,
    @SerializedName("promotions") val promotions: List<CalculatePromotionModel>
)
