package ru.alneria.sdk.directory

import java.util.EnumSet

/**
 * Parameters to fetch data from search history.
 */
data class SearchHistoryPage(
    /**
     * Max items count.
     */
    val limit: Long = 100L,
    /**
     * Offset for results.
     */
    val offset: Long = 0,
    /**
     * Filter for results.
     */
    val filter: EnumSet<SearchHistoryFilter> = EnumSet.noneOf(SearchHistoryFilter::class.java)
) {
    /**
     * Empty companion lets callers declare extensions on SearchHistoryPage.Companion.
     */
    companion object {}
}
