package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Модель "полного бака"
 */
data class FullTankBody(
    @SerializedName("volume")
    val volume: Int,
    @SerializedName("default")
    val default: Boolean
)
