/*
 * Filter option with id, name and order; mutable selected and position default to false and -1.
 */
package ru.tordeza.fuelup.model.entity.filters

data class FiltersItemDetailsEntity(
    val id: Int,
    val name: String,
    val order: Int,
    var selected: Boolean = false,
    var position: Int = -1
)
