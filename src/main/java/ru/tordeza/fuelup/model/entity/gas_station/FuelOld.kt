/*
 * Links a fuel id to its group id.
 */
package ru.tordeza.fuelup.model.entity.gas_station

data class FuelOld(
    val id: Int,
    val groupId: Int
)
