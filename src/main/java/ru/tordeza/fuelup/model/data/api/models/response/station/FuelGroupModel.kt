/*
 * Holds a fuel group's numeric id and name as read from an API response.
 */
package ru.tordeza.fuelup.model.data.api.models.response.station

data class FuelGroupModel(
    val id: Int,
    val name: String
)
