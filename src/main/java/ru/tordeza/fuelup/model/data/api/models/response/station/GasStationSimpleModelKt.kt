@file:JvmName("GasStationSimpleModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.station

import ru.tordeza.fuelup.model.data.api.models.response.gas_station.toDomain
import ru.tordeza.fuelup.model.entity.station.GasStationSimple

/**
 * Fails if Gson left coordinates null; the coordinates mapper comes from gas_station.
 */
fun GasStationSimpleModel.toDomain(): GasStationSimple = GasStationSimple(
    id, name, address, pump, coordinates.toDomain()
)
