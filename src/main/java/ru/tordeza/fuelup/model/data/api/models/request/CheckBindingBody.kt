/*
 * Request body carrying a single transaction string, keyed by its property name.
 */
package ru.tordeza.fuelup.model.data.api.models.request

data class CheckBindingBody(
    val transaction: String
)
