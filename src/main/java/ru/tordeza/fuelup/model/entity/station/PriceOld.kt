/*
 * Immutable record pairing a Fuel with pump numbers and a price that may be null, unlike Fuel's
 * own price.
 */
package ru.tordeza.fuelup.model.entity.station

data class PriceOld(
    val fuel: Fuel,
    val pumps: List<Int>,
    val price: Double?
)
