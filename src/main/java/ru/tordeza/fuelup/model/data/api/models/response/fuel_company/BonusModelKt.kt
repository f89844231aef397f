/*
 * Converts the bonus response into the domain Bonus by copying its three fields unchanged.
 */
@file:JvmName("BonusModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.fuel_company

import ru.tordeza.fuelup.model.entity.fuel_company.Bonus

fun BonusModel.toDomain(): Bonus = Bonus(
    isActive = isActive,
    url = url,
    cardLength = cardLength
)
