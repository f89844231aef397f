package ru.tordeza.fuelup.model.entity.fuel_type

/**
 * Sealed, so a when over its subclasses can be exhaustive without an else branch.
 */
sealed class ItemFuelType
