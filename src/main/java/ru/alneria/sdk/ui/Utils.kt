/*
 * Small view helpers: dp and sp conversion from display metrics, margin layout params built from
 * dp, a margin setter taking pixels, and a typed child iterator.
 */
package ru.alneria.sdk.ui

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Truncates toward zero, so 10 dp at density 2.625 is 26.25 and becomes 26 px.
 */
internal fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

fun sp(context: Context, value: Int): Float {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            value.toFloat(),
            context.resources.displayMetrics,
        )
    } else {
        value * context.resources.displayMetrics.scaledDensity
    }
}

internal fun layoutParams(
    context: Context,
    width: Int = WRAP_CONTENT,
    height: Int = WRAP_CONTENT,
    leftMargin: Int = 0,
    topMargin: Int = 0,
    rightMargin: Int = 0,
    bottomMargin: Int = 0,
): ViewGroup.MarginLayoutParams {
    val layoutParams =
        ViewGroup.MarginLayoutParams(
            if (width >= 0) dp(context, width) else width,
            if (height >= 0) dp(context, height) else height,
        )
    layoutParams.setMargins(
        dp(context, leftMargin),
        dp(context, topMargin),
        dp(context, rightMargin),
        dp(context, bottomMargin),
    )
    return layoutParams
}

/**
 * Values are pixels, not dp, and null keeps the current margin; layout params of any other type
 * make the cast throw.
 */
internal fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    (layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
        left?.let { lp.leftMargin = it }
        top?.let { lp.topMargin = it }
        right?.let { lp.rightMargin = it }
        bottom?.let { lp.bottomMargin = it }
    }
    requestLayout()
}

/**
 * Reified T lets the safe cast skip children of other types.
 */
internal inline fun <reified T : View> ViewGroup.forEachChild(action: (T) -> Unit) {
    for (index in 0 until childCount) {
        (getChildAt(index) as? T)?.let { action(it) }
    }
}
