/*
 * Request body pairing a search query with an optional list of coordinate numbers.
 */
package ru.tordeza.fuelup.model.data.api.models.request

data class SearchBody(
    val query: String,
    val point: List<Double>?
)
