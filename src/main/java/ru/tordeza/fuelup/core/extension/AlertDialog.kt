/*
 * Shows an AppCompat dialog inflated from the dialog_loyalty_error layout, with an optional
 * header, a message and one action button. onAction is called only when the user taps the
 * clickable substring inside the message. The button merely cancels the dialog, and because
 * cancel() fires the cancel listener, onCancelListener runs on that tap as well as on back or
 * outside touches when cancellable is true.
 */
package ru.tordeza.fuelup.core.extension

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

import ru.tordeza.fuelup.R

fun Context.showAlertDialog(
    header: String? = null,
    message: String ,
    cancellable: Boolean = true,
    onCancelListener: (() -> Unit)? = null,
    actionText: String? = null,
    onAction: ((AlertDialog) -> Unit)? = null
) {
    val view = View.inflate(this, R.layout.dialog_loyalty_error, null)
    val builder = AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert)
    builder.setView(view)
    builder.setCancelable(cancellable)
    builder.setOnCancelListener { onCancelListener?.invoke() }
    val dialog = builder.create ()
    // A null or empty header hides the header view instead of showing an empty line.
    view.findViewById<AppCompatTextView>(R.id.textViewDialogHeader).apply {
        if (header.isNullOrEmpty()) {
            hide()
        } else {
            show()
            text = header
        }
    }
    view.findViewById<AppCompatTextView>(R.id.textViewDialogMessage).apply {
        text = message
        // The click handler is attached only when the message contains that exact resource string,
        // so other messages never call onAction.
        if (message.contains(this@showAlertDialog.getString(R.string.sug_dialog_clickable_text))) {
            onClickSubstring(R.string.sug_dialog_clickable_text, {
                onAction?.invoke(dialog)
            })
        }
    }
    view.findViewById<AppCompatTextView>(R.id.buttonDialogFirstAction).apply {
        text = actionText ?: this@showAlertDialog.getString(R.string.ok)
        setOnClickListener {
            dialog.cancel()
        }
    }
    dialog.show()
}
