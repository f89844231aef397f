/*
 * Pairs a fuel number with a pump number, both plain integers.
 */
package ru.tordeza.fuelup.model.entity.gas_station

data class NotavailableFuels(
    val fuel: Int,
    val pump: Int
)
