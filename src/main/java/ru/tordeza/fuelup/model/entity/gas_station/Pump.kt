/*
 * Holds an integer num, a mutable integer list and an isActive flag that can be reassigned.
 */
package ru.tordeza.fuelup.model.entity.gas_station

data class Pump(
    val num: Int,
    val fuelTypes: MutableList<Int>,
    var isActive: Boolean
)
