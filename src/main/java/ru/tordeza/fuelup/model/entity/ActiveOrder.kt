/*
 * Holds an active order at a station. Only idFuel and priceFuel can change after creation, and
 * both default to zero.
 */
package ru.tordeza.fuelup.model.entity

import ru.tordeza.fuelup.model.entity.station.GasStationSimple

data class ActiveOrder(
    val id: String,
    val station: GasStationSimple,
    var idFuel: Int = 0,
    var priceFuel: Float = 0f,
    val volumeRequest: Float,
    val costRequest: Float,
    val checkUrl: String?,
    val retail: Float,
    val discount: Float
) {

}
