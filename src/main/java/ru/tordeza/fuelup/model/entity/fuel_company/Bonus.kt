/*
 * Immutable bonus settings for a fuel company: active flag, URL and card length.
 */
package ru.tordeza.fuelup.model.entity.fuel_company

data class Bonus(
    val isActive: Boolean,
    val url: String,
    val cardLength: Int
)
