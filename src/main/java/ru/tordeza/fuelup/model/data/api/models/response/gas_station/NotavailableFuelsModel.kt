package ru.tordeza.fuelup.model.data.api.models.response.gas_station

import com.google.gson.annotations.SerializedName

/**
 * Links a pump number to a fuel id from JSON.
 */
data class NotavailableFuelsModel(
        @SerializedName("pump")
        val pump: Int,
        @SerializedName("fuel")
        val fuel: Int

)
