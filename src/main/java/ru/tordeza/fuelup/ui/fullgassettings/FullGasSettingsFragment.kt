/*
 * Shows a bottom sheet where the user edits a full-tank capacity in liters and toggles an
 * always-full-tank switch. Each change goes to FullGasSettingsPresenter, and the presenter sends
 * state back through the FullGasSettingsView methods that fill the controls. onCreateDialog builds
 * the sheet and forces it fully open, and onActivityCreated wires the listeners and calls
 * presenter.getData. The close button, the save button and a cancel all go through
 * presenter.onSaveClicked, which gets the action to run once it finishes.
 */
package ru.tordeza.fuelup.ui.fullgassettings

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.widget.textChanges

import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.removeFocus
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.core.utils.setExpanded
import ru.tordeza.fuelup.databinding.FragmentFullGasSettingsBinding
import ru.tordeza.fuelup.presentation.fullgassettings.FullGasSettingsPresenter
import ru.tordeza.fuelup.presentation.fullgassettings.FullGasSettingsView

class FullGasSettingsFragment :
    MvpAppCompatDialogFragment(),
    FullGasSettingsView {

    companion object {
        @JvmStatic
        fun newInstance(): FullGasSettingsFragment {
            return FullGasSettingsFragment()
        }
        const val TAG = "FullGasSettingsFragment"
    }

    @InjectPresenter
    lateinit var presenter: FullGasSettingsPresenter
    private val binding by viewBinding(FragmentFullGasSettingsBinding::bind)

    /**
     * Emits the trimmed field text on each change, with empty text sent as "0": "  " becomes "0"
     * and " 45 " becomes "45". It is lazy so binding is read only after the view exists.
     */
    private val valueCapacityEditTextObservable by lazy {
        binding.valueCapacityEditText
            .textChanges()
            .map { it.toString().trim() }
            .map { if (it.isEmpty()) "0" else it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_full_gas_settings, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.AppBottomSheetDialogThemeSber
        ).apply {
            // The behavior is set up in the show listener because the sheet view and its height
            // are only available once the dialog is shown.
            setOnShowListener { dialog ->
                (dialog as BottomSheetDialog)
                    .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.let { bottomSheet ->
                        val behavior = BottomSheetBehavior.from(bottomSheet)
                        behavior.apply {
                            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                                override fun onStateChanged(bottomSheet: View, newState: Int) {
                                    // Dragging the sheet down dismisses the dialog, so it never
                                    // stays partly open.
                                    if (newState == BottomSheetBehavior.STATE_HIDDEN ||
                                        newState == BottomSheetBehavior.STATE_COLLAPSED
                                    ) {
                                        dismiss()
                                    }
                                }

                                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                            })
                            // skipCollapsed makes a downward drag go straight to hidden instead of
                            // stopping at a peek state.
                            skipCollapsed = true
                            setExpanded()
                        }
                        // The peek height equals the full sheet height, so there is no shorter
                        // resting position. The layout request on the coordinator's parent applies
                        // the new height.
                        behavior.peekHeight = bottomSheet.height
                        (bottomSheet.parent as? CoordinatorLayout)?.parent?.requestLayout()
                    }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ADJUST_RESIZE shrinks the window for the soft keyboard so the capacity field stays
        // visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.btnClose.setOnClickListener {
            presenter.onSaveClicked({ close() })
        }

        binding.saveButton.setOnClickListener {
            presenter.onSaveClicked({ close() })
        }

        presenter.getData()

        binding.fullTankSwitchHolder.setOnClickListener {
            // The holder's selected state holds the current value, so a tap inverts it. The
            // presenter is told first, then both controls are redrawn locally.
            val alwaysFullTank = !binding.fullTankSwitchHolder.isSelected
            presenter.onSwitchAlwaysFullTank(alwaysFullTank)
            switchAlwaysFullTank(alwaysFullTank)
        }

        // Every edit, including a cleared field sent as "0", reaches the presenter as a string.
        valueCapacityEditTextObservable.subscribe {
            presenter.onChangeCapacityFullTank(it)
        }

        binding.valueCapacityEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.valueCapacityEditText.clearFocus()
            }
            // Returning false keeps the default handling of the editor action after focus is
            // cleared.
            return@setOnEditorActionListener false
        }
    }

    override fun close() {
        dialog?.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // onlySave = true is passed, and the normal cancel handling is passed as the callback, so
        // it runs only after the presenter's save step calls it.
        presenter.onSaveClicked({ super.onCancel(dialog) }, onlySave = true)
    }

    override fun switchAlwaysFullTank(alwaysFullTank: Boolean) {
        binding.fullTankSwitchHolder.isSelected = alwaysFullTank
        binding.fullTankSwitcher.isChecked = alwaysFullTank
        // Skips the switch's toggle animation, so a state set from code shows at once.
        binding.fullTankSwitcher.jumpDrawablesToCurrentState()
    }

    override fun setLitersFullTank(litersFullTank: Int) {
        // Zero shows as an empty field, which the observable turns back into "0". For example, 0
        // gives "" and 40 gives "40".
        val text = if (litersFullTank == 0) "" else litersFullTank.toString()
        binding.valueCapacityEditText.run {
            setText(text)
            // Puts the cursor after the new text.
            setSelection(text.length)
            isCursorVisible = true
        }
    }

    override fun hideKeyboard() {
        binding.mainLayout.removeFocus()
    }

    override fun showProgress(show: Boolean) {
        binding.progressHolder.visible(show)
        binding.progressBar.visible(show)
    }
}
