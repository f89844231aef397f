package ru.alneria.sdk.directory

/**
 * Filter for data in search history.
 */
enum class SearchHistoryFilter(val value: Int) {
    /**
     * Don't filter output.
     */
    NONE(0),
    /**
     * Fetch only single directory objects.
     */
    OBJECT(1),
    /**
     * Fetch only advanced search queries.
     */
    SEARCH_QUERY(2);

    /**
     * Empty companion lets callers declare extensions on SearchHistoryFilter.Companion.
     */
    companion object {}
}
