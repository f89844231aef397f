/*
 * Shows a help dialog from the same layout as showAlertDialog, but through view binding and with
 * its own text styling. The header, when present, and the message are set to 18sp black text, and
 * the message is start-aligned. Tapping the button calls onAction and then cancels the dialog, so
 * onCancelListener runs after onAction.
 */
package ru.tordeza.fuelup.core.extension

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.DialogLoyaltyErrorBinding

fun Context.showHelpDialog(
    header: String? = null,
    message: String,
    cancellable: Boolean = true,
    onCancelListener: (() -> Unit)? = null,
    actionText: String? = null,
    onAction: ((AlertDialog) -> Unit)? = null
) {
    val binding = DialogLoyaltyErrorBinding.inflate(LayoutInflater.from(this))
    val builder = AlertDialog.Builder(this, R.style.AppTheme_Dialog_Alert)
    builder.setView(binding.root)
    builder.setCancelable(cancellable)
    builder.setOnCancelListener { onCancelListener?.invoke() }
    val dialog = builder.create()
    binding.textViewDialogHeader.apply {
        // A null or empty header hides the view, and the styling below is applied only when a
        // header is shown.
        if (header.isNullOrEmpty()) {
            hide()
        } else {
            show()
            text = header
            textSize = 18f
            typeface = Typeface.DEFAULT
            setTextColor(ContextCompat.getColorStateList(this@showHelpDialog, R.color.colorBlack))
        }
    }
    binding.textViewDialogMessage.apply {
        text = message
        textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        textSize = 18f
        setTextColor(ContextCompat.getColorStateList(this@showHelpDialog, R.color.colorBlack))
    }
    binding.buttonDialogFirstAction.apply {
        text = actionText ?: this@showHelpDialog.getString(R.string.ok)
        setOnClickListener {
            // onAction gets the dialog before cancel() is called, so it still sees the dialog
            // showing.
            onAction?.invoke(dialog)
            dialog.cancel()
        }
    }
    dialog.show()
}
