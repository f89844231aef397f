/*
 * Pairs a mode type string with an optional, nullable message.
 */
package ru.tordeza.fuelup.model.entity.gas_station

data class Mode(
    val type: String,
    val message: String?
)
