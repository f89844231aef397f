/*
 * Extension functions for Android views: they toggle visibility, show or hide the soft keyboard,
 * tint backgrounds and text, attach text and drawer listeners, and apply window insets as padding.
 * The inset helpers all follow one path. Each padding function passes a lambda to
 * subscribeViewForInsets. That function records the view's padding and margins once and installs
 * an insets listener that calls the lambda with that record. It then requests insets through
 * requestApplyInsetsWhenAttached. Because the record is taken before any inset is applied, later
 * dispatches add insets to the original padding instead of stacking on earlier results.
 */
package ru.tordeza.fuelup.core.extension

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.redmadrobot.inputmask.MaskedTextChangedListener

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.utils.InitialMargins
import ru.tordeza.fuelup.core.utils.InitialPadding
import ru.tordeza.fuelup.ui.common.TextWatcherAdapter

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * The default gone = true gives GONE, which also frees the view's layout space; passing false
 * gives INVISIBLE, which keeps the space.
 */
fun View.hide(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.INVISIBLE
}

fun EditText.gainFocus() {
    this.requestFocus()
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun ViewGroup.removeFocus() {
    // focusedChild is the direct child that holds or contains focus, and its window token is used
    // to hide the keyboard; focus itself is not cleared.
    val focused = focusedChild ?: return
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(focused.windowToken, 0)
}

fun ViewGroup.inflate(@LayoutRes idRes: Int, attachToRoot: Boolean = false): View {
    // Passing this as the parent lets the layout's own params be resolved against this group, even
    // when attachToRoot is false.
    return LayoutInflater.from(context).inflate(idRes, this, attachToRoot)
}

/**
 * The cast fails with an exception when the background is not a GradientDrawable, including when
 * it is null.
 */
fun TextView.setGradientDrawableColor(@ColorRes colorRes: Int) = (background as GradientDrawable).setColor(
    ContextCompat.getColor(context, colorRes)
)

fun TextView.setColorText(@ColorRes colorRes: Int) = setTextColor(
    ContextCompat.getColor(context, colorRes)
)

/**
 * show takes priority; gone only decides between GONE and INVISIBLE when show is false.
 */
fun View.visible(show: Boolean = true, gone: Boolean = true) {
    visibility = if (show) View.VISIBLE else {
        if (gone) View.GONE else View.INVISIBLE
    }
}

fun View.isVisible() = visibility == View.VISIBLE

// The keyboard is considered shown when the visible frame is more than 100dp shorter than the view
fun View.keyboardShown(): Boolean {
    val rect = Rect()
    getWindowVisibleDisplayFrame(rect)

    val dm = resources.displayMetrics
    // Example: a view bottom of 2000px and a frame bottom of 1200px give a difference of 800; at
    // density 2.75 the threshold is 275px, so the result is true.
    val heightDiff = bottom - rect.bottom

    return heightDiff > 100 * dm.density
}

/**
 * SRC_ATOP tints only the drawable's opaque pixels, so its shape stays; the background must not be
 * null.
 */
fun EditText.changeBackgroundColor(@ColorRes colorRes: Int) =
    background.setColorFilter(
        ContextCompat.getColor(context, colorRes),
        PorterDuff.Mode.SRC_ATOP
    )

fun EditText.setValidateColor(validate: Boolean) =
    changeBackgroundColor(
        if (validate) R.color.colorSecondary else R.color.colorAccent
    )

/**
 * Each call adds another watcher without removing earlier ones, so two calls run both actions.
 */
fun EditText.addAfterTextChangedListener(action: (Editable) -> Unit) {
    addTextChangedListener(object : TextWatcherAdapter {
        override fun afterTextChanged(s: Editable) {
            action(s)
        }
    })
}

fun EditText.addOnTextChangedListener(action: (CharSequence, Int, Int, Int) -> Unit) {
    addTextChangedListener(object : TextWatcherAdapter {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            action(s, start, before, count)
        }
    })
}

/**
 * The top padding is the top inset plus the top padding recorded at subscription; the other sides
 * keep their current values.
 */
fun View.setPaddingTop() = subscribeViewForInsets { insets, initialPadding, _ ->
    setPadding(
        paddingLeft,
        insets.systemWindowInsetTop + initialPadding.top,
        paddingRight,
        paddingBottom
    )
}

fun View.setPaddingBottom() = subscribeViewForInsets { insets, initialPadding, _ ->
    setPadding(
        paddingLeft,
        paddingTop,
        paddingRight,
        insets.systemWindowInsetBottom + initialPadding.bottom
    )
}

// The bottom inset is only added when the view had no bottom padding of its own
fun View.setPaddingTopAndBottom(action: (Int) -> Unit) = subscribeViewForInsets { insets, initialPadding, _ ->
    setPadding(
        paddingLeft,
        insets.systemWindowInsetTop + initialPadding.top,
        paddingRight,
        initialPadding.bottom + if (initialPadding.bottom == 0) insets.systemWindowInsetBottom else 0
    )
    // The raw top inset is passed after the padding is set, and this happens again on every inset
    // dispatch.
    action(insets.systemWindowInsetTop)
}

fun EditText.createMaskedTextChangedListener(format: String, valueChangeAction: (Boolean, String) -> Unit) {
    addTextChangedListener(
        MaskedTextChangedListener(
            format,
            true,
            this,
            null,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String,
                    tailPlaceholder: String
                ) {
                    // Only the fill flag and the extracted value are forwarded; the formatted
                    // value and the tail placeholder are dropped.
                    valueChangeAction(maskFilled, extractedValue)
                }
            }
        )
    )
}

fun EditText.setDrawableRight(@DrawableRes idRes: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(
    0, 0, idRes, 0
)

fun View.subscribeViewForInsets(
    insetsProvider: (WindowInsetsCompat, InitialPadding, InitialMargins) -> Unit = { _, _, _ -> }
) {
    val initialPadding = recordInitialPaddingForView(this)
    val initialMargins = recordInitialMarginForView(this)

    // A view holds a single insets listener, so this replaces any listener set before; the insets
    // are returned unchanged, not consumed.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        insetsProvider(insets, initialPadding, initialMargins)
        insets
    }
    // Requesting now makes the listener run once right away instead of waiting for the next system
    // dispatch.
    requestApplyInsetsWhenAttached()
}

fun DrawerLayout.addOnDrawerOpened(action: (View) -> Unit) = addDrawerListener(
    object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {}

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

        override fun onDrawerOpened(drawerView: View) {
            action(drawerView)
        }

        override fun onDrawerClosed(drawerView: View) {}

    }
)

fun View.requestApplyInsetsWhenAttached() {
    // A detached view has no window to dispatch insets from, so the request waits until the view
    // is attached.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so the request is made only on the first
                // attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
}

private fun recordInitialPaddingForView(view: View) = InitialPadding(
    left = view.paddingLeft,
    top = view.paddingTop,
    right = view.paddingRight,
    bottom = view.paddingBottom
)

/**
 * When layout params are null or not margin params, every side is 0; the params must already be
 * set when subscribing to get real values.
 */
private fun recordInitialMarginForView(view: View) = InitialMargins(
    left = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
    top = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
    bottom = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
)
