/*
 * Maps the JSON values quantity, cost and promotion onto three Float properties through Gson.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class CalculateOrderBonusesResponseModel(
    @SerializedName("quantity") val quantity: Float,
    @SerializedName("cost") val cost: Float,
    @SerializedName("promotion") val promotion: Float
)
