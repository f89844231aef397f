/*
 * Shows a modal alert built from the dialog_loyalty_error layout. The dialog is created first so
 * that the action button's click handler can pass it to onAction. Then the header, message and
 * button label are filled in, and the dialog is shown.
 */
package ru.tordeza.fuelup.core.extension

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import ru.tordeza.fuelup.R

fun Context.showLoyaltyAlertDialog(
    header: String? = null,
    message: String,
    cancellable: Boolean = true,
    onCancelListener: (() -> Unit)? = null,
    actionText: String? = null,
    onAction: ((AlertDialog) -> Unit)? = null
) {
    val viewDialog = View.inflate(this, R.layout.dialog_loyalty_error, null)

    val alertDialog = AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert).run {
        setView(viewDialog)
        setCancelable(cancellable)
        setOnCancelListener {
            onCancelListener?.invoke()
        }
        create()
    }

    val headerTextView = viewDialog.findViewById<AppCompatTextView>(R.id.textViewDialogHeader)

    if (!header.isNullOrEmpty()) {
        headerTextView.show()
        headerTextView.text = header
    } else {
        headerTextView.hide()
    }

    val messageTextView = viewDialog.findViewById<AppCompatTextView>(R.id.textViewDialogMessage)
    messageTextView.text = message

    val actionButton = viewDialog.findViewById<AppCompatTextView>(R.id.buttonDialogFirstAction)
    val buttonText = actionText ?: getString(R.string.ok)
    actionButton.text = buttonText
    // Clicking the button does not close the dialog by itself. onAction receives the dialog so it
    // can dismiss it, and with no onAction the click does nothing.
    actionButton.setOnClickListener {
        onAction?.invoke(alertDialog)
    }

    alertDialog.show()
}
