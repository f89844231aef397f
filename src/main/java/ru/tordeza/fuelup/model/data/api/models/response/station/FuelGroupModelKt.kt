/*
 * Converts a fuel group response model into a domain FuelGroup with the same id and name.
 */
@file:JvmName("FuelGroupModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.station

import ru.tordeza.fuelup.model.entity.station.FuelGroup

fun FuelGroupModel.toDomain(): FuelGroup = FuelGroup(id, name)
