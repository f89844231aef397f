package ru.tordeza.fuelup.model.entity.gas_station

/**
 * Latitude first, then longitude, in degrees.
 */
data class Coordinates(
    val lat: Double,
    val lon: Double
)
