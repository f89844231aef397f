/*
 * Gives every RecyclerView item the same left and right inset, taken from a dimension resource.
 */
package ru.tordeza.fuelup.ui.loyalty.list.fragment

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the given dimension as a margin on both sides of every page.
 */
class HorizontalMarginItemDecoration(context: Context, @DimenRes horizontalMarginRes: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * Read once in pixels and truncated to a whole number.
     */
    private val horizontalMarginPx = context.resources.getDimension(horizontalMarginRes).toInt()

    /**
     * Two neighbouring items end up twice this inset apart.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalMarginPx
        outRect.right = horizontalMarginPx
    }
}
