/*
 * Carries a station's identifier and name for the order start screen.
 */
package ru.tordeza.fuelup.model.entity

data class FuelOrderStartScreenData(
    val idStation: String,
    val nameStation: String
)
