/*
 * Pairs a list of filter option details with the selected fuel and group id lists.
 */
package ru.tordeza.fuelup.model.entity.filters

data class FullFiltersInfoEntity(
    val filterDetailsItems: List<FiltersItemDetailsEntity>,
    val selectedFilters: SelectedFilterInfoEntity
)
