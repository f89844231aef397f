package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

/**
 * A collection of search history items
 */
class SearchHistoryResult(nativePtr: Long): NativeObject(nativePtr) {
    /**
     * Fetched history items
     */
    val items: List<SearchHistoryItem>
        get() = _items()
    /**
     * Every read of items calls native code again. Keep the list instead of re-reading it.
     */
    private external fun _items(): List<SearchHistoryItem>

    companion object {}
}
