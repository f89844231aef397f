package ru.tordeza.fuelup.ui.paymenthistory.other

/**
 * The scroll listener checks both flags before each loadNextPage call.
 */
interface PaginationCallback {

    /**
     * Current page is last
     * @return true if last page
     */
    fun isLastPage(): Boolean
    /**
     * Next page is loading
     * @return true if loading
     */
    fun isNextPageLoading(): Boolean

    /**
     * Called when we need to load the next page
     */
    fun loadNextPage()
}
