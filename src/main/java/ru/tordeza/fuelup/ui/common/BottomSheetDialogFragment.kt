/*
 * Shows a bottom sheet with an optional image, a title, a positive button and an optional negative
 * button, all set up from resource ids and flags that newInstance packs into the arguments bundle.
 * onCreateDialog reads the hideable and actionOnHide flags and builds a dialog whose back press,
 * dragging and cancelling depend on them. onViewCreated fills the views from the same bundle.
 * Button clicks and hide or collapse events reach the caller through the Listener given to
 * setListener. That listener is a plain field, so a recreated fragment starts with null and every
 * callback is skipped through ?.
 */
package ru.tordeza.fuelup.ui.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import moxy.MvpAppCompatDialogFragment

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.FragmentBottomSheetDialogBinding

class BottomSheetDialogFragment : MvpAppCompatDialogFragment() {

    /**
     * Binds to the layout inflated in onCreateView, so it is only used from onViewCreated onward.
     */
    private val binding: FragmentBottomSheetDialogBinding by viewBinding(FragmentBottomSheetDialogBinding::bind)

    private var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both flags are read once into locals so the anonymous dialog and the sheet callback
        // below capture fixed values.
        val hideable = requireArguments().getBoolean(HIDEABLE_KEY)
        val actionOnHide = requireArguments().getBoolean(ACTION_ON_HIDE_KEY)

        val dialog = object :
            BottomSheetDialog(
                requireContext(),
                R.style.AppBottomSheetDialogThemeSber
            ) {
            // When the sheet is not hideable, back presses are ignored, so it can only be closed
            // through its buttons.
            override fun onBackPressed() {
                if (hideable) {
                    super.onBackPressed()
                }
            }
        }
        // Taps outside never close the sheet, whatever the hideable flag says.
        dialog.setCanceledOnTouchOutside(false)

        val behavior = dialog.behavior
        if (requireArguments().getBoolean(HIDEABLE_KEY)) {
            dialog.setCancelable(true)
            behavior.isHideable = true
            // Skipping the collapsed state makes a downward drag go straight to hidden instead of
            // stopping halfway.
            behavior.skipCollapsed = true
            behavior.isDraggable = true
        } else {
            dialog.setCancelable(false)
            behavior.isHideable = false
            behavior.skipCollapsed = false
            behavior.isDraggable = false
        }

        // The sheet always opens fully expanded, so it can only reach collapsed or hidden by
        // dragging, which needs the hideable setup.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hidden and collapsed are both treated as closing. For example, with hideable
                // true and actionOnHide false, a drag down reaches STATE_HIDDEN and the dialog is
                // dismissed with no callback. With the default actionOnHide true,
                // onNegativeButtonClicked fires first.
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        if (actionOnHide) {
                            listener?.onNegativeButtonClicked()
                        }
                        dialog.dismiss()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (actionOnHide) {
                            listener?.onNegativeButtonClicked()
                        }
                        dialog.dismiss()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The image key exists only when newInstance got a non-null imageRes, so the key's
        // presence alone decides whether the image shows.
        if(requireArguments().containsKey(IMAGE_RES_KEY)) {
            binding.imageView.setImageResource(requireArguments().getInt(IMAGE_RES_KEY))
            binding.imageView.visibility = View.VISIBLE
        } else {
            binding.imageView.visibility = View.GONE
        }

        // Title and positive text are required. getInt returns 0 for a missing key, and
        // getString(0) would throw, but newInstance always puts both keys.
        binding.titleTextView.text = getString(requireArguments().getInt(TITLE_TEXT_RES_KEY))
        binding.buttonPositive.text = getString(requireArguments().getInt(BUTTON_POSITIVE_TEXT_RES_KEY))
        
        if (requireArguments().containsKey(BUTTON_NEGATIVE_TEXT_RES_KEY)) {
            binding.buttonNegative.text = getString(requireArguments().getInt(BUTTON_NEGATIVE_TEXT_RES_KEY))
            binding.buttonNegative.visibility = View.VISIBLE
        } else {
            binding.buttonNegative.visibility = View.GONE
        }
        
        // The listener runs before cancel, so it sees the event while the dialog is still showing.
        binding.buttonPositive.setOnClickListener {
            listener?.onPositiveButtonClicked()
            this.dialog?.cancel()
        }
        binding.buttonNegative.setOnClickListener {
            listener?.onNegativeButtonClicked()
            this.dialog?.cancel()
        }

        // INVISIBLE rather than GONE keeps the top area's space, so the layout has the same height
        // in both modes.
        if (requireArguments().getBoolean(HIDEABLE_KEY)) {
            binding.top.visibility = View.VISIBLE
        } else {
            binding.top.visibility = View.INVISIBLE
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onNegativeButtonClicked()
        fun onPositiveButtonClicked()
    }

    companion object {

        const val TAG = "BottomSheetDialogFragment"

        private const val IMAGE_RES_KEY = "IMAGE_RES_KEY"
        private const val TITLE_TEXT_RES_KEY = "TITLE_TEXT_RES_KEY"
        private const val BUTTON_POSITIVE_TEXT_RES_KEY = "BUTTON_POSITIVE_TEXT_RES_KEY"
        private const val BUTTON_NEGATIVE_TEXT_RES_KEY = "BUTTON_NEGATIVE_TEXT_RES_KEY"
        private const val HIDEABLE_KEY = "HIDEABLE_KEY"
        private const val ACTION_ON_HIDE_KEY = "ACTION_ON_HIDE_KEY"

        /**
         * A null imageRes or buttonNegativeTextRes leaves its key out of the bundle, which is how
         * onViewCreated hides that view. actionOnHide defaults to true.
         */
        @JvmStatic
        fun newInstance(
            imageRes: Int?,
            titleTextRes: Int,
            buttonPositiveTextRes: Int,
            buttonNegativeTextRes: Int?,
            hideable: Boolean,
            actionOnHide: Boolean = true
        ): BottomSheetDialogFragment =
            BottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    imageRes?.apply {
                        putInt(IMAGE_RES_KEY, this)
                    }
                    putInt(TITLE_TEXT_RES_KEY, titleTextRes)
                    putInt(BUTTON_POSITIVE_TEXT_RES_KEY, buttonPositiveTextRes)
                    buttonNegativeTextRes?.apply {
                        putInt(BUTTON_NEGATIVE_TEXT_RES_KEY, this)
                    }
                    putBoolean(HIDEABLE_KEY, hideable)
                    putBoolean(ACTION_ON_HIDE_KEY, actionOnHide)
                }
            }
    }
}
