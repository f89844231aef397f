/*
 * Maps a FuelModel to the domain Fuel, passing the fields in declaration order and converting
 * group only when it is not null.
 */
@file:JvmName("FuelModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.station

import ru.tordeza.fuelup.model.entity.station.Fuel

fun FuelModel.toDomain(): Fuel = Fuel(
    id, name, shortName, code, groupId, group?.toDomain(), groupName, price, pumps
)
