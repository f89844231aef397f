/*
 * Gson request body that sends a latitude and longitude pair under the keys "lat" and "lon".
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class CoordinatesBody(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double
)
