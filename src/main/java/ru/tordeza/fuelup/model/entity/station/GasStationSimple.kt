/*
 * Lightweight immutable station record with an id, name, address, a single pump number and
 * Coordinates.
 */
package ru.tordeza.fuelup.model.entity.station

import ru.tordeza.fuelup.model.entity.gas_station.Coordinates

data class GasStationSimple(
    val id: String,
    val name: String,
    val address: String,
    val pump: Int,
    val coordinates: Coordinates
)
