/*
 * Converts a parsed StationModel into the Station entity, and the JvmName annotation sets the
 * generated class name that Java callers see.
 */
@file:JvmName("StationModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.station

import ru.tordeza.fuelup.model.data.api.models.response.gas_station.toDomain
import ru.tordeza.fuelup.model.entity.station.Station

fun StationModel.toDomain(): Station {
    return Station(
        id = id,
        name = name,
        address = address,
        isActive = isActive,
        isPing = isPing,
        pumpsPing = pumpsPing,
        hasContracts = hasContracts,
        hasPumps = hasPumps,
        color = color,
        mode = mode.toDomain(),
        location = location.toDomain(),
        fuels = fuels.map { it.toDomain() },
        point = point,
        distance = distance,
        prices = prices.map { it.toDomain() },
        promo = promo,
        status = status
    )
}
