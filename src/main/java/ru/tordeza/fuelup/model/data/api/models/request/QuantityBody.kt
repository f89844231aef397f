/*
 * Order quantity with nullable cost and volume floats, so either value may be absent.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class QuantityBody(
    @SerializedName("cost")
    val cost: Float?,
    @SerializedName("volume")
    val volume: Float?
)
