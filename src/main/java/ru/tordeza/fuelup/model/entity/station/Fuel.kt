/*
 * Immutable data class for one fuel, holding its group both as nullable object and as plain id and
 * name.
 */
package ru.tordeza.fuelup.model.entity.station

data class Fuel(
    val id: Int,
    val name: String,
    val shortName: String,
    val code: String,
    val groupId: Int,
    val group: FuelGroup?,
    val groupName: String,
    val price: Double,
    val pumps: List<Int>
)
