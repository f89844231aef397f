/*
 * Immutable station record that combines status flags, a Mode, Coordinates, a FuelOld list and a
 * PriceOld list; as a data class it gets value equality and copy.
 */
package ru.tordeza.fuelup.model.entity.station

import ru.tordeza.fuelup.model.entity.gas_station.Coordinates
import ru.tordeza.fuelup.model.entity.gas_station.FuelOld
import ru.tordeza.fuelup.model.entity.gas_station.Mode

/**
 * Only match has a default, null, so callers may omit it; color and promo are the other nullable
 * fields.
 */
data class Station(
    val id: String,
    val name: String,
    val address: String,
    val isActive: Boolean,
    val isPing: Boolean,
    val pumpsPing: Boolean,
    val hasContracts: Boolean,
    val hasPumps: Boolean,
    val color: String?,
    val mode: Mode,
    val location: Coordinates,
    val fuels: List<FuelOld>,
    val point: List<Double>,
    val distance: Double,
    val prices: List<PriceOld>,
    val status: String,
    val promo: String?,
    val match: Boolean? = null
)
