/*
 * Kotlin extensions on Material's BottomSheetBehavior: one adapts plain lambdas into a registered
 * BottomSheetCallback, and the others set the sheet state directly.
 */
package ru.tordeza.fuelup.core.utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun <T : View> BottomSheetBehavior<T>.setBottomSheetCallback(
    onStateChanged: (View, newState: Int) -> Unit = { _, _ -> },
    onSlide: (View, slideOffset: Float) -> Unit = { _, _ -> }
) {
    // Each call adds another callback rather than replacing earlier ones, and both default lambdas
    // do nothing, so callers pass only the handler they need.
    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            onSlide(bottomSheet, slideOffset)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            onStateChanged(bottomSheet, newState)
        }

    })
}

fun BottomSheetBehavior<*>.setCollapsed() {
    state = BottomSheetBehavior.STATE_COLLAPSED
}

fun BottomSheetBehavior<*>.setHidden() {
    state = BottomSheetBehavior.STATE_HIDDEN
}

fun BottomSheetBehavior<*>.setExpanded() {
    state = BottomSheetBehavior.STATE_EXPANDED
}
