/*
 * Pairs a whole-number tank volume with a flag marking it default.
 */
package ru.tordeza.fuelup.model.entity.profile

data class FullTankData(val volume: Int, val default: Boolean) {
}
