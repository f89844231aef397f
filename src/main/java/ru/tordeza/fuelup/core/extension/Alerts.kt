/*
 * Builds and shows a platform android.app.AlertDialog from string resources, and provides builder
 * helpers that attach buttons whose callbacks ignore the dialog and button arguments.
 */
package ru.tordeza.fuelup.core.extension

import android.app.AlertDialog
import android.content.Context

import androidx.annotation.StringRes

import ru.tordeza.fuelup.R

fun Context.alert(
    @StringRes titleId: Int, @StringRes messageId: Int,
    block: AlertDialog.Builder.() -> Unit = {}
) {
    AlertDialog.Builder(this)
        .setTitle(titleId)
        .setMessage(messageId)
        .apply { block() }
        .create()
        .show()
}

fun AlertDialog.Builder.positiveButton(@StringRes stringId: Int = R.string.ok, action: () -> Unit = {}) {
    setPositiveButton(stringId) { _, _ -> action() }
}

fun AlertDialog.Builder.negativeButton(@StringRes stringId: Int = R.string.cancel, action: () -> Unit = {}) {
    setNegativeButton(stringId) { _, _ -> action() }
}
