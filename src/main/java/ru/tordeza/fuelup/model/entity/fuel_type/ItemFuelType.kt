/*
 * Exposes availability flags by casting itself to SelectFuelType and reading its wrapped fuel.
 */
package ru.tordeza.fuelup.model.entity.fuel_type

sealed class ItemFuelType {
    val isUnavailable: Boolean get() = (this as SelectFuelType).fuel.isUnavailable
    val isAllowed: Boolean get() = (this as SelectFuelType).fuel.isAllowed
}
