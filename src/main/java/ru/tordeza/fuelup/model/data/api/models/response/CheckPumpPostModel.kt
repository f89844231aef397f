/*
 * Maps the JSON key station_id to stationId and the integer key pump to pumpId through Gson.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class CheckPumpPostModel(
    @SerializedName("station_id") val stationId: String,
    @SerializedName("pump") val pumpId: Int
)
