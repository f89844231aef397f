// Stand-in for the map SDK: a row of the search widget's list, a suggestion or a search result; distance in kilometres.
package ru.alneria.sdk.directory

sealed class SearchOrSuggestUiItem {
    abstract val title: CharSequence
    abstract val subtitle: CharSequence
    abstract val distance: Double?

    data class SuggestUiItem(
        override val title: CharSequence,
        override val subtitle: CharSequence,
        override val distance: Double?
    ) : SearchOrSuggestUiItem()

    data class SearchUiItem(
        override val title: CharSequence,
        override val subtitle: CharSequence,
        override val distance: Double?
    ) : SearchOrSuggestUiItem()
}
