/*
 * Request body holding a company id and a bonus card number.
 */
package ru.tordeza.fuelup.model.data.api.models.request

data class AddBonusCardBody(
    val companyId: String,
    val card: String
)
