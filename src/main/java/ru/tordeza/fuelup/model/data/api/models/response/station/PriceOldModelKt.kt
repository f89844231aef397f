/*
 * Converts a PriceOldModel to PriceOld by mapping the nested fuel and passing pumps and the
 * nullable price unchanged.
 */
@file:JvmName("PriceOldModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.station

import ru.tordeza.fuelup.model.entity.station.PriceOld

fun PriceOldModel.toDomain(): PriceOld = PriceOld(fuel.toDomain(), pumps, price)
