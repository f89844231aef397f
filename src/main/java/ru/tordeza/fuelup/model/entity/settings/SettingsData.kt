/*
 * Declares the selected filter group ids and search text, both replaceable by callers.
 */
package ru.tordeza.fuelup.model.entity.settings

interface SettingsData {
    var selectedFiltersGroupsIds: MutableSet<Int>
    var searchString: String
}
