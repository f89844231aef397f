/*
 * Nullable-receiver extensions that show, hide or toggle the soft keyboard through
 * InputMethodManager. The Fragment variants forward to their activity, and each InputMethodManager
 * call is skipped when the receiver is null or the service cast fails.
 */
package ru.tordeza.fuelup.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Fragment?.hideKeyboard() {
    this?.activity.hideKeyboard()
}

fun Fragment?.hideKeyboard(view: View) {
    this?.activity.hideKeyboard(view)
}

fun Activity?.hideKeyboard() {
    // Hides only when some view has focus, because the window token is taken from that focused
    // view.
    this?.currentFocus?.let { hideKeyboard(it) }
}

fun Activity?.hideKeyboard(view: View) {
    (this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment?.toggleKeyboard(forced: Boolean = false) {
    this?.activity.toggleKeyboard(forced)
}

fun Activity?.toggleKeyboard(forced: Boolean = false) {
    (this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.toggleSoftInput(if (forced) InputMethodManager.SHOW_FORCED else InputMethodManager.SHOW_IMPLICIT, 0)
}

fun Fragment?.showKeyboard(forced: Boolean = false) {
    this?.activity.showKeyboard(forced)
}

fun Activity?.showKeyboard(forced: Boolean = false) {
    // Hides first so that the toggle opens the keyboard instead of closing one that is already
    // open.
    hideKeyboard()
    toggleKeyboard(forced)
}

fun Fragment?.showKeyboard(view: View, forced: Boolean = false) {
    this?.activity.showKeyboard(view, forced)
}

fun Activity?.showKeyboard(view: View, forced: Boolean = false) {
    // Focus is requested even when the receiver is null, because showSoftInput acts only on the
    // view that currently has focus.
    view.requestFocus()
    (this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, if (forced) InputMethodManager.SHOW_FORCED else InputMethodManager.SHOW_IMPLICIT)
}
