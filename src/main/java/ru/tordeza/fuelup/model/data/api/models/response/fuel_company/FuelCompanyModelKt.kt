/*
 * Maps a company response to the domain FuelCompany, converting its bonus and passing false as the
 * fourth argument.
 */
@file:JvmName("FuelCompanyModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.fuel_company

import ru.tordeza.fuelup.model.entity.fuel_company.FuelCompany

fun FuelCompanyModel.toDomain(): FuelCompany = FuelCompany(
    id = id,
    name = name,
    bonus = bonus.toDomain(),
    false
)
