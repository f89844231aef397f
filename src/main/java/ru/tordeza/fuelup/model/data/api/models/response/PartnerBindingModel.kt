/*
 * Response holding a single nullable message string.
 */
package ru.tordeza.fuelup.model.data.api.models.response

data class PartnerBindingModel(
    val message: String?
)
