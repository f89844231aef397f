/*
 * Maps the JSON keys quantity and price onto two Float properties through Gson.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class CalculateOrderResponseModel(
    @SerializedName("quantity") val quantity: Float,
    @SerializedName("price") val price: Float,
)
