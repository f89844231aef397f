/*
 * Draws the theme's list divider after each child of a RecyclerView and reserves room for it. The
 * divider is read once from the context's theme when the decoration is built. It is then used by
 * both callbacks: getItemOffsets makes the gap below or to the right of each item, and onDraw
 * paints the drawable into that gap. If the theme gives no divider, neither callback does
 * anything. The orientation decides the layout: VERTICAL gives dividers below items, and any other
 * value gives dividers to their right.
 */
package ru.tordeza.fuelup.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The theme's list divider between items, indented by marginDp from the start of the list.
 */
class MyDividerItemDecoration(
    context: Context,
    private val orientation: Int,
    marginDp: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Null when the theme defines no listDivider; both callbacks then return early, so nothing is
     * drawn and no space is reserved.
     */
    private val divider: Drawable?
    private val margin = (marginDp * context.resources.displayMetrics.density).toInt()

    init {
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = attributes.getDrawable(0)
        // The TypedArray must go back to its pool, and only after the drawable has been read from
        // it.
        attributes.recycle()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        // Covers only the children laid out at the moment, so a divider follows every visible
        // item, the last one included.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts just under the child's bottom margin, which is the gap that
                // getItemOffsets reserved.
                val top = child.bottom + params.bottomMargin
                divider.setBounds(
                    parent.paddingLeft + margin, top,
                    parent.width - parent.paddingRight, top + divider.intrinsicHeight
                )
            } else {
                // The same placement turned sideways: the divider sits right of the child, and the
                // margin indents it from the top.
                val left = child.right + params.rightMargin
                divider.setBounds(
                    left, parent.paddingTop + margin,
                    left + divider.intrinsicWidth, parent.height - parent.paddingBottom
                )
            }
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }
}
