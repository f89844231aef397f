/*
 * Fuel company with string id, name and Bonus; only isAttached can change after construction.
 */
package ru.tordeza.fuelup.model.entity.fuel_company

data class FuelCompany(
    val id: String,
    val name: String,
    val bonus: Bonus,
    var isAttached: Boolean
)
