/*
 * Keeps the selected filter-group ids and the search text in the app's default SharedPreferences.
 * The ids are stored as strings and converted back to integers on each read. Values are read from
 * and written to preferences on every access, with nothing cached.
 */
package ru.tordeza.fuelup.model.data.preference

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import ru.tordeza.fuelup.core.extension.putString
import ru.tordeza.fuelup.core.extension.putStringSet
import ru.tordeza.fuelup.model.entity.settings.SettingsData

class SettingsDataProvider(private val context: Context) : SettingsData {

    companion object {
        private const val SELECTED_FILTERS_IDS = "selected_filters_ids"

        private const val SEARCH_STRING = "search_string"
    }

    /**
     * A getter rather than a stored field, so the default preferences are fetched from the context
     * on every access.
     */
    private val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    override var selectedFiltersGroupsIds: MutableSet<Int>
        get() {
            // A missing key gives an empty set. A stored entry that is not a valid integer makes
            // toInt throw a NumberFormatException.
            return (prefs.getStringSet(SELECTED_FILTERS_IDS, setOf()) ?: setOf())
                .map { it.toInt() }
                .toMutableSet()
        }
        set(value) {
            prefs.putStringSet(SELECTED_FILTERS_IDS, value.map { it.toString() }.toMutableSet())
        }

    override var searchString: String
        get() {
            return prefs.getString(SEARCH_STRING, "") ?: ""
        }
        set(value) {
            prefs.putString(SEARCH_STRING, value)
        }
}
