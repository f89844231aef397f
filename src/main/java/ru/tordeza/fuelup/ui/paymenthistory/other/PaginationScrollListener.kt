/*
 * Asks a PaginationCallback for the next page whenever a scroll event leaves the last adapter item
 * on screen, unless a load is already running or the last page has been reached.
 */
package ru.tordeza.fuelup.ui.paymenthistory.other

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener(
    var layoutManager: LinearLayoutManager,
    private var callback: PaginationCallback
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount: Int = layoutManager.childCount
        val totalItemCount: Int = layoutManager.itemCount
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        if (!callback.isNextPageLoading() && !callback.isLastPage()) {
            // Example: 10 items, 4 laid-out children and first visible position 6 give 4 + 6 >=
            // 10, so a load starts; a position of -1 means nothing is visible and blocks it.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                && firstVisibleItemPosition >= 0
            ) {
                callback.loadNextPage()
            }
        }
    }
}
