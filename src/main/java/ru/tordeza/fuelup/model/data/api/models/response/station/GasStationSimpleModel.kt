/*
 * Describes a gas station as Gson reads it: id, name and address strings, a pump number and a
 * nested CoordinatesModel. Each is bound by SerializedName to its JSON key.
 */
package ru.tordeza.fuelup.model.data.api.models.response.station

import com.google.gson.annotations.SerializedName

import ru.tordeza.fuelup.model.data.api.models.response.gas_station.CoordinatesModel

data class GasStationSimpleModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("pump")
    val pump: Int,
    @SerializedName("coordinates")
    val coordinates: CoordinatesModel,
)
