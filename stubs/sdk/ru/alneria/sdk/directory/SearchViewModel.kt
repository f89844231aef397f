// Stand-in for the map SDK: the search widget's view model; the search engine is native, so no query brings rows here.
package ru.alneria.sdk.directory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class SearchViewModel : ViewModel(), SearchViewConfigurator {
    val items: StateFlow<List<SearchOrSuggestUiItem>> = MutableStateFlow(emptyList())
    val isLoading: StateFlow<Boolean> = MutableStateFlow(false)

    val adapterItemCallback = object : AdapterItemCallback {
        override fun suggestItemTappedCallback(item: SearchOrSuggestUiItem.SuggestUiItem) {
        }

        override fun searchItemTappedCallback(item: SearchOrSuggestUiItem.SearchUiItem) {
        }
    }

    fun setQuery(query: String) {
    }

    fun performSearch() {
    }

    fun showSearchResults() {
    }

    fun hideSearchResults() {
    }

    fun closeSearch() {
    }

    fun setSearchViewCallbacks(callbacks: List<SearchViewCallback>) {
    }

    class Factory(options: SearchOptions) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModel() as T
    }
}
