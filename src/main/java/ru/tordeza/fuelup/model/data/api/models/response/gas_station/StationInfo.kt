/*
 * Holds a station status and its busy pumps as read from JSON.
 */
package ru.tordeza.fuelup.model.data.api.models.response.gas_station

import com.google.gson.annotations.SerializedName
import ru.tordeza.fuelup.model.data.api.models.response.BusyPumpModel

data class StationInfo(
    @SerializedName("status") val status: String,
    @SerializedName("busyPumps") val busyPumps: List<BusyPumpModel>? = listOf()
)
