// Stand-in for the map SDK: told when a row of the search widget's list is tapped.
package ru.alneria.sdk.directory

interface AdapterItemCallback {
    fun suggestItemTappedCallback(item: SearchOrSuggestUiItem.SuggestUiItem)
    fun searchItemTappedCallback(item: SearchOrSuggestUiItem.SearchUiItem)
}
