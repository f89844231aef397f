/*
 * Gson response shape that holds only a station's id, name, address and pump number.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class GasStationUltraSimpleModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("address") val address: String,
    @SerializedName("pump") val pump: Int
)
