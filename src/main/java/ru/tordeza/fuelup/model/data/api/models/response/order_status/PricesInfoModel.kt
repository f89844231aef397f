/*
 * Carries an order's price figures as floats read by JSON key: cost, discount, retail and two
 * promotion amounts.
 */
package ru.tordeza.fuelup.model.data.api.models.response.order_status

import com.google.gson.annotations.SerializedName

data class PricesInfoModel(
    @SerializedName("cost")
    val cost: Float,
    @SerializedName("discount")
    val discount: Float,
    @SerializedName("retail")
    val retail: Float,
    @SerializedName("cost_promotion")
    val costPromotion: Float,
    @SerializedName("debit_promotion")
    val debitPromotion: Float
)
