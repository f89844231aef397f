/*
 * Shows a long snackbar anchored to this view, with a string-resource message and an action button
 * whose tap runs action.
 */
package ru.tordeza.fuelup.core.extension

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

fun View.snackbar(@StringRes messageId: Int, @StringRes buttonMessageId: Int, action: () -> Unit) {
    Snackbar.make(this, messageId, Snackbar.LENGTH_LONG)
        .setAction(buttonMessageId) {
            action()
        }.show()
}
