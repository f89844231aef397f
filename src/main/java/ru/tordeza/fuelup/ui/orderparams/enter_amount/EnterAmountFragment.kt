/*
 * Shows a bottom-sheet dialog where the user types an amount in litres or in roubles, set up from
 * the arguments that newInstance packs. The Done button is enabled only while the typed value
 * reaches a threshold: 2 in litres mode, otherwise the minimum rouble amount. The threshold is
 * checked once on start and again on every text change. Pressing Done posts the parsed float to
 * the parent fragment manager under TAG and then closes. The sheet opens expanded and shows the
 * keyboard once it is expanded; hiding or collapsing it dismisses the dialog, and a cancel is
 * routed through the presenter.
 */
package ru.tordeza.fuelup.ui.orderparams.enter_amount

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.DecimalDigitsInputFilter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.parseFloat
import ru.tordeza.fuelup.core.extension.removeFocus
import ru.tordeza.fuelup.core.extension.trimZero
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.core.utils.setExpanded
import ru.tordeza.fuelup.core.utils.showKeyboard
import ru.tordeza.fuelup.databinding.FragmentEnterAmountBinding
import ru.tordeza.fuelup.presentation.orderparams.enter_amount.EnterAmountPresenter
import ru.tordeza.fuelup.presentation.orderparams.enter_amount.EnterAmountView

class EnterAmountFragment : MvpAppCompatDialogFragment(), EnterAmountView {

    /**
     * Both fields are assigned only inside the dialog's show listener, so reading them before the
     * dialog is shown throws.
     */
    private lateinit var bottomSheetView: FrameLayout
    private lateinit var bsb: BottomSheetBehavior<View>

    @InjectPresenter
    lateinit var presenter: EnterAmountPresenter

    private val binding by viewBinding(FragmentEnterAmountBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_enter_amount, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogThemeSber)

        // The design_bottom_sheet view can be looked up only after the dialog is shown, so all
        // sheet setup happens in this listener.
        dialog.setOnShowListener { dialogOnShowListener ->
            bottomSheetView =
                (dialogOnShowListener as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            bsb = BottomSheetBehavior.from(bottomSheetView)
            bsb.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            this@EnterAmountFragment.showKeyboard(binding.editTextAmount, true)
                        }
                        // Collapsed is handled like hidden, so any drag down from the expanded
                        // state closes the dialog instead of leaving a half-open sheet.
                        BottomSheetBehavior.STATE_HIDDEN,
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            hideKeyboard()
                            dialog.dismiss()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            bsb.setExpanded()
            val parent = bottomSheetView.parent as CoordinatorLayout
            // skipCollapsed lets a downward drag go straight to hidden, and the full-height peek
            // keeps the sheet from resting partly open; requesting layout on the coordinator's
            // parent applies the new size.
            bsb.skipCollapsed = true
            bsb.peekHeight = bottomSheetView.height
            parent.parent.requestLayout()
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null text is stored as 0; otherwise the value comes from parseFloat.
        binding.buttonDone.setOnClickListener {
            val bundle = Bundle().apply {
                putFloat(
                    AMOUNT_RESULT_KEY,
                    binding.editTextAmount.text?.toString()?.parseFloat() ?: 0f
                )
            }
            // Listeners in the parent manager receive the bundle only if they registered with TAG
            // as the request key.
            parentFragmentManager.setFragmentResult(TAG, bundle)
            close()
        }
        val isLitres = requireArguments().getBoolean(IS_LITRES_KEY)
        val initialAmount = requireArguments().getFloat(INITIAL_AMOUNT_KEY)
        val minRoublesAmount = requireArguments().getFloat(MIN_ROUBLES_AMOUNT_KEY)

        // A zero initial amount shows an empty field instead of a zero. Commas become dots so the
        // text matches the format the watcher parses.
        val string = (if (initialAmount == 0f) "" else initialAmount.trimZero())
            .replace(',', '.')
        binding.editTextAmount.setText(string)
        // Places the cursor after the prefilled text.
        binding.editTextAmount.setSelection(string.length)
        if (isLitres) {
            binding.titleTextView.text = getString(R.string.enter_amount_litres)
            binding.labelTextView.hint = "л."
            // The length filter counts every character, separator included, so litres allow 6
            // characters and roubles 7; both modes also get DecimalDigitsInputFilter with 2.
            binding.editTextAmount.filters = arrayOf(
                InputFilter.LengthFilter(6),
                DecimalDigitsInputFilter(2)
            )
        } else {
            binding.titleTextView.text = getString(R.string.enter_amount_currency)
            binding.labelTextView.hint = "₽"
            binding.editTextAmount.filters = arrayOf(
                InputFilter.LengthFilter(7),
                DecimalDigitsInputFilter(2)
            )
        }

        // Mirrors the watcher's rule for the prefilled value. For example, an initial 1.5 litres
        // leaves Done disabled, while 2 litres enables it.
        binding.buttonDone.isEnabled = if (isLitres) {
            initialAmount >= 2f
        } else {
            initialAmount >= minRoublesAmount
        }

        binding.editTextAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Blank or unparsable text counts as 0. For example, "12,5" becomes "12.5" and
                // then 12.5f.
                val amount = binding.editTextAmount.text?.toString()?.replace(',', '.')
                    ?.let { if (it.isNotBlank()) it.toFloatOrNull() ?: 0f else 0f } ?: 0f
                binding.buttonDone.isEnabled = if (isLitres) {
                    amount >= 2f
                } else {
                    amount >= minRoublesAmount
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // Uses Float.toString, so a minimum of 100f is shown as "100.0"; this text is set in
        // litres mode too.
        binding.minAmountText.text = getString(R.string.min_amount, minRoublesAmount.toString())
        // The field, its label and the surrounding layout all reopen the keyboard on the same
        // field.
        binding.editTextAmount.setOnClickListener {
            showKeyboard(binding.editTextAmount, true)
        }
        binding.labelTextView.setOnClickListener {
            showKeyboard(binding.editTextAmount, true)
        }
        binding.enterAmountLayout.setOnClickListener {
            showKeyboard(binding.editTextAmount, true)
        }
    }

    override fun showProgress(show: Boolean) {
        binding.progressHolder.visible(show)
    }

    /**
     * Called after Done and available to the presenter through the view interface.
     */
    override fun close() {
        hideKeyboard()
        dialog?.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // super.onCancel runs only if the presenter calls back the lambda; ignoreResult is set to
        // true.
        presenter.onSaveClicked({ super.onCancel(dialog) }, ignoreResult = true)
    }

    override fun hideKeyboard() {
        // The keyboard is hidden indirectly, by clearing focus from the main layout.
        binding.mainLayout.removeFocus()
    }

    companion object {

        const val IS_LITRES_KEY = "IS_LITRES_KEY"
        const val INITIAL_AMOUNT_KEY = "INITIAL_AMOUNT_KEY"
        const val MIN_ROUBLES_AMOUNT_KEY = "MIN_ROUBLES_AMOUNT_KEY"
        const val AMOUNT_RESULT_KEY = "AMOUNT_RESULT_KEY"

        /**
         * onViewCreated reads these arguments with requireArguments, so the fragment must be
         * created through this factory.
         */
        @JvmStatic
        fun newInstance(
            isLitres: Boolean,
            initialAmount: Float,
            minRoublesAmount: Float,
        ) =
            EnterAmountFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_LITRES_KEY, isLitres)
                    putFloat(INITIAL_AMOUNT_KEY, initialAmount)
                    putFloat(MIN_ROUBLES_AMOUNT_KEY, minRoublesAmount)
                }
            }

        const val TAG = "FullGasSettingsFragment"
    }
}
