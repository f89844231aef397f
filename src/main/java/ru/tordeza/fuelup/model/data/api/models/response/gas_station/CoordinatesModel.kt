package ru.tordeza.fuelup.model.data.api.models.response.gas_station

import com.google.gson.annotations.SerializedName
import ru.tordeza.fuelup.model.entity.gas_station.Coordinates

/**
 * Coordinates read from the JSON fields "lat" and "lon".
 */
data class CoordinatesModel(
        @SerializedName("lat")
        val lat: Double,
        @SerializedName("lon")
        val lon: Double
)

/**
 * Argument order matters: latitude first, then longitude.
 */
fun CoordinatesModel.toDomain() = Coordinates(lat, lon)
