/*
 * Returns half of the total spacing between pages, reading the page count from the given state on
 * each call.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class PageOffsetCalculator(
    val spacing: Float,
    val pageCountState: MutableState<Int>
) : () -> Float {

    override fun invoke(): Float {
        val pageCount = PageCountState.pageCount(pageCountState)
        // With spacing 8 and 4 pages, this is 8 × 3 = 24, so the result is 12. A single page gives
        // 0.
        val totalSpacing = spacing.times(pageCount.minus(1))
        val totalWidth = totalSpacing.div(2)
        return totalWidth
    }
}
