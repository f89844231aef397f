/*
 * Selected fuel and group ids, stored as integer lists that default to empty.
 */
package ru.tordeza.fuelup.model.entity.filters

data class SelectedFilterInfoEntity(
    val fuels: List<Int> = listOf(),
    val groups: List<Int> = listOf()
)
