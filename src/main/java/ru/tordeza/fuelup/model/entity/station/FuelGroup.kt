/*
 * Immutable id and name pair, referenced by Fuel through its nullable group field.
 */
package ru.tordeza.fuelup.model.entity.station

data class FuelGroup(
    val id: Int,
    val name: String
)
