/*
 * Pairs a promotion id with a Float cost; CalculateOrderBonusesModel holds a list of these.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class CalculatePromotionModel(
    @SerializedName("id") val id: String,
    @SerializedName("cost") val cost: Float
)
