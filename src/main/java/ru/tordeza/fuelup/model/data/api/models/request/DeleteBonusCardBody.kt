/*
 * Request body that carries only a company id string and gives it no explicit JSON key annotation.
 */
package ru.tordeza.fuelup.model.data.api.models.request

data class DeleteBonusCardBody(
    val companyId: String
)
