/*
 * Gives fueling-status screens shared dialog handling. A subclass passes its layout to
 * BaseFragment and inherits these FuelingStatusHandlerView callbacks. They open and close a cancel
 * confirmation, show a progress dialog while cancelling or waiting for status, and show an error
 * dialog. Every confirm dialog goes into the child fragment manager under the one fragment tag
 * "fuelup_confirm_dialog_fragment". The companion constants act as a second tag that records why
 * the current dialog is on screen, so a close call hides only the dialog it opened.
 */
package ru.tordeza.fuelup.ui.confirmation

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.presentation.confirmation.FuelingStatusHandlerView
import ru.tordeza.fuelup.ui.ConfirmDialogFragment
import ru.tordeza.fuelup.ui.common.BaseFragment

abstract class FuelingStatusHandlerFragment(@LayoutRes contentLayoutId: Int) :
    BaseFragment(contentLayoutId),
    FuelingStatusHandlerView {

    companion object {
        const val CANCEL_BY_USER = "cancel_by_user"
        const val CANCEL_IN_PROCESS_DIALOG = "cancel_in_process_dialog"
        const val WAIT_STATUS = "wait_status"
    }

    override fun openConfirmCancelDialog() {
        ConfirmDialogFragment.newInstance(
            title = getString(R.string.cancel),
            msg = getString(R.string.cancel_operation_question),
            positive = getString(R.string.no),
            negative = getString(R.string.yes),
            tag = CANCEL_BY_USER
        ).show(childFragmentManager, "fuelup_confirm_dialog_fragment")
    }

    override fun closeConfirmCancelDialog() {
        // Hides only a confirm dialog opened for a user cancel, so an error dialog under the same
        // fragment tag stays up.
        if (isShownWithTag(CANCEL_BY_USER, "fuelup_confirm_dialog_fragment")) {
            hideFragment("fuelup_confirm_dialog_fragment")
        }
    }

    override fun showCancelProcessDialogView(show: Boolean) {
        if (show) {
            showProgressDialog(tag = CANCEL_IN_PROCESS_DIALOG)
        } else {
            // No tag check here, so whichever progress dialog is up gets hidden.
            hideProgressDialog()
        }
    }

    override fun showAccidentGasStationError(
        message: String,
        tag: String,
        @StringRes positiveBtnResId: Int,
        needShowTitle: Boolean
    ) {
        // Skips when a dialog with this tag is already shown, so repeated status updates do not
        // stack copies; with needShowTitle false the title is empty.
        if (!isShownWithTag(tag, "fuelup_confirm_dialog_fragment")) {
            ConfirmDialogFragment.newInstance(
                title = if (needShowTitle) getString(R.string.operation_rejected) else "",
                msg = message,
                positive = getString(positiveBtnResId),
                tag = tag
            ).show(childFragmentManager, "fuelup_confirm_dialog_fragment")
        }
    }

    override fun showWaitStatusDialogView(show: Boolean) {
        if (show) {
            showProgressDialog(tag = WAIT_STATUS)
        } else {
            // Hides only a progress dialog tagged WAIT_STATUS, so a CANCEL_IN_PROCESS_DIALOG one
            // stays.
            if (isShownWithTag(WAIT_STATUS, "fuelup_progress_dialog_fragment")) {
                hideProgressDialog()
            }
        }
    }
}
