/*
 * Describes a fueling through Gson-mapped camelCase keys; fuelCode is a nested JSON object parsed
 * into FuelCodeModel, while fuelPrice, quantity and cost are Float values.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class CurrentFuelingModel(
    @SerializedName("id") val id: String,
    @SerializedName("pump") val pump: Int,
    @SerializedName("fuelCode") val fuelCode: FuelCodeModel,
    @SerializedName("fuelName") val fuelName: String,
    @SerializedName("fuelPrice") val fuelPrice: Float,
    @SerializedName("quantity") val quantity: Float,
    @SerializedName("cost") val cost: Float
)
