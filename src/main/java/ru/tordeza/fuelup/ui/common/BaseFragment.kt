/*
 * Base class for fragments that combines the Moxy MVP lifecycle with Koin access. It adds helpers
 * that keep at most one progress dialog as a child fragment under the fixed tag
 * "fuelup_progress_dialog_fragment". Show, hide and update all find that dialog by this tag. After
 * each change they run pending transactions at once, so a lookup made right afterwards sees the
 * new state.
 */
package ru.tordeza.fuelup.ui.common

import androidx.fragment.app.DialogFragment

import moxy.MvpAppCompatFragment

import org.koin.core.component.KoinComponent

import ru.tordeza.fuelup.ui.ConfirmDialogFragment

abstract class BaseFragment(contentLayoutId: Int) : MvpAppCompatFragment(contentLayoutId), KoinComponent {

    @Suppress("SameParameterValue")
    protected fun showProgressDialog(
        msg: String? = null,
        action: String? = null,
        tag: String? = null,
        topPadding: Int = 0
    ) {
        // Fragments that are not attached cannot use childFragmentManager, so the call does
        // nothing in that case.
        if (isAdded) {
            val f = childFragmentManager.findFragmentByTag("fuelup_progress_dialog_fragment")
            // If a dialog is already showing, the call is a no-op and the new message is ignored.
            if (f == null) {
                val newDF = ProgressDialogFragment.newInstance(msg, action, tag, topPadding)
                newDF.show(childFragmentManager, "fuelup_progress_dialog_fragment")
                // Commits right away so that a second call made straight after finds this dialog
                // and does not show a duplicate.
                childFragmentManager.executePendingTransactions()
            }
        }
    }

    protected fun hideProgressDialog() {
        if (isAdded) {
            val f = childFragmentManager.findFragmentByTag("fuelup_progress_dialog_fragment")
            if (f != null) {
                (f as ProgressDialogFragment).dismissAllowingStateLoss()
                childFragmentManager.executePendingTransactions()
            }
        }
    }

    /**
     * Returns true only when the fragment under fragmentTag is a progress or confirm dialog whose
     * own dialogTag equals tag; a missing fragment or any other type gives false.
     */
    protected fun isShownWithTag(tag: String, fragmentTag: String): Boolean {
        return when (val f = childFragmentManager.findFragmentByTag(fragmentTag)) {
            is ProgressDialogFragment -> tag == f.dialogTag()
            is ConfirmDialogFragment -> tag == f.dialogTag()
            else -> false
        }
    }

    /**
     * Assumes any fragment found under this tag is a DialogFragment.
     */
    fun hideFragment(fragmentTag: String) {
        childFragmentManager.findFragmentByTag(fragmentTag)?.let { fragment ->
            (fragment as DialogFragment).dismissAllowingStateLoss()
            childFragmentManager.executePendingTransactions()
        }
    }

    protected fun updateProgressDialog(
        msg: String? = null,
        action: String? = null,
        tag: String? = null,
        topPadding: Int = 0
    ) {
        val f = childFragmentManager.findFragmentByTag("fuelup_progress_dialog_fragment")
        // Example: with a dialog shown under tag "a", updating with msg "x" and tag "a" changes
        // its text, while tag "b" changes nothing. A null msg falls through to showProgressDialog,
        // which does nothing while a dialog is already shown.
        if (f is ProgressDialogFragment && msg != null) {
            if (f.dialogTag() == tag) {
                f.updateMessage(msg)
            }
        } else {
            showProgressDialog(msg, action, tag, topPadding)
        }
    }
}
