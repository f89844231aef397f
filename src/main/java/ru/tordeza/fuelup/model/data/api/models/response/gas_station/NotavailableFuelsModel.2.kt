package ru.tordeza.fuelup.model.data.api.models.response.gas_station

import ru.tordeza.fuelup.model.entity.gas_station.NotavailableFuels

/**
 * Copies fuel and pump unchanged into the domain entity; nothing is converted.
 */
fun NotavailableFuelsModel.toDomain(): NotavailableFuels {
    return NotavailableFuels(
        fuel = this.fuel, pump = this.pump
    )
}
