package ru.tordeza.fuelup.model.data.api.models.request

/**
 * Тело запроса с точкой локации
 */
data class LocationBody(
    val point: List<Double>
)
