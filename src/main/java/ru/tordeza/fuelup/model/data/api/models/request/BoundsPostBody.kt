/*
 * Request body with nested lists of doubles as the bound, plus an integer size.
 */
package ru.tordeza.fuelup.model.data.api.models.request

data class BoundsPostBody(
    val bound: List<List<Double>>,
    val size: Int
)
