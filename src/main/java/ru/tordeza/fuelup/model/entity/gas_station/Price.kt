/*
 * Pairs one FuelOld value with a read-only list of integers, compared by value.
 */
package ru.tordeza.fuelup.model.entity.gas_station

data class Price(
    val fuel: FuelOld,
    val pumps: List<Int>
)
