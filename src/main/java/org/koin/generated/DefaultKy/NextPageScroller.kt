/*
 * Animates the pager one page forward from the current page, using a low-stiffness spring for a
 * slow, soft scroll.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

class NextPageScroller(private val pagerState: PagerState) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(
            page = pagerState.currentPage + 1, animationSpec = spring(
                stiffness = Spring.StiffnessLow
            )
        )
    }
}
