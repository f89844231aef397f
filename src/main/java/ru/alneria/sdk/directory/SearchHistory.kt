package ru.alneria.sdk.directory

import ru.alneria.sdk.Channel
import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject

/**
 * History store kept on the native side. Every member call goes through native code.
 */
class SearchHistory(nativePtr: Long): NativeObject(nativePtr) {
    companion object {
        @JvmStatic
        private external fun _constructor(
            context: Context
        ): Long
    }

    /**
     * Creates a new native history for the given context.
     */
    constructor(context: Context) : this(_constructor(
        context = context
    ))

    /**
     * Capacity of history.
     */
    val capacity: Long
        get() = _capacity()
    /**
     * Each read of capacity queries native code again.
     */
    private external fun _capacity(): Long

    /**
     * Stream of history changes.
     * Raises event on each history change.
     */
    val onHistoryChanged: Channel<ChangeType>
        get() = _onHistoryChanged()
    /**
     * Each read returns the channel from native code. Subscribe to one reference rather than
     * re-reading the property.
     */
    private external fun _onHistoryChanged(): Channel<ChangeType>

    /**
     * Add search/directory object into the store.
     *
     * @param item History item to add.
     */
    external fun addItem(
        item: SearchHistoryItem
    ): Unit

    /**
     * Add search/directory objects into the store.
     *
     * @param items History items to add.
     */
    external fun addItems(
        items: List<SearchHistoryItem>
    ): Unit

    /**
     * Remove all objects from storage.
     */
    external fun clear(): Unit

    /**
     * Fetch page of data from history.
     *
     * @param page Parameters to fetch data.
     */
    external fun items(
        page: SearchHistoryPage
    ): Future<SearchHistoryResult>

    /**
     * Remove item from the storage.
     *
     * @param item Item to remove from the storage.
     */
    external fun removeItem(
        item: SearchHistoryItem
    ): Unit

    /**
     * Remove items from the storage.
     *
     * @param items Items to remove from the storage.
     */
    external fun removeItems(
        items: List<SearchHistoryItem>
    ): Unit
}
