/*
 * Records the last refill, defaulting to method -1 and quantity 0 when omitted.
 */
package ru.tordeza.fuelup.model.entity.settings

data class LastRefillData(
    val method: Int = -1,
    val quantity: Float = 0f
)
