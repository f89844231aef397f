/*
 * Wraps a FuelType with mutable selection state and list position.
 */
package ru.tordeza.fuelup.model.entity.fuel_type

data class SelectFuelType(
    val fuel: FuelType,
    var selected: Boolean = false,
    var position: Int = 0
): ItemFuelType()
