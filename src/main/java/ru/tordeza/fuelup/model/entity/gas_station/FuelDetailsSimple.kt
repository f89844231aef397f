/*
 * Pairs a fuel identifier with its price, nothing else.
 */
package ru.tordeza.fuelup.model.entity.gas_station

data class FuelDetailsSimple(
    val fuelId: Int,
    val price: Float
)
