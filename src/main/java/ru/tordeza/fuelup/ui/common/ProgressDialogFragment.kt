/*
 * A non-cancelable dialog that shows an optional message and an optional action button, set up
 * through the arguments bundle that newInstance builds. The private getters read message, action
 * text, tag and top padding from those arguments each time they are used. onAttach picks the
 * listener, onActivityCreated fills the views, and the button's click passes the dialog tag to
 * that listener. The binding exists only between onCreateView and onDestroyView, so updateMessage
 * works only inside that window.
 */
package ru.tordeza.fuelup.ui.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentProgressDialogBinding

class ProgressDialogFragment : DialogFragment() {

    private var _binding: FragmentProgressDialogBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private var clickListener: OnClickListener? = null

    private val msg: String?
        get() {
            return arguments?.getString(MSG)
        }

    private val action: String?
        get() {
            return arguments?.getString(ACTION_TEXT)
        }

    private val topPadding: Int
        get() {
            // Falls back to 0 when there are no arguments or no key.
            return arguments?.getInt(TOP_PADDING, 0) ?: 0
        }

    private val dialogTag: String
        get() {
            // newInstance stores a null tag under this key when none is given, so getString
            // returns null and the TAG constant is used.
            return arguments?.getString(TAG)
                ?: TAG
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ProgressDialogStyle)

        // Back presses and outside taps cannot dismiss it; callers must dismiss it themselves.
        isCancelable = false
    }

    override  fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding= FragmentProgressDialogBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    fun updateMessage(msg: String) {
        // Only the text changes here; the view is made visible only in onActivityCreated, and only
        // when an initial message was passed.
        binding.messageTextView.text = msg
    }

    fun dialogTag(): String {
        return dialogTag
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        msg?.let {
            val messageTextView = binding.messageTextView
            messageTextView.text = it
            messageTextView.visible(true)
        }
        action?.let {
            val actionButton = binding.actionButton
            actionButton.text = it
            // clickListener is read at click time, so this uses whichever listener is attached
            // when the button is tapped.
            actionButton.setOnClickListener { clickListener?.onActionClick(dialogTag) }
            actionButton.visible(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume because the dialog window exists by then; for example, a 2000 px screen
        // with topPadding 200 gives a height of 1800 px.
        dialog?.window?.setLayout(resources.displayMetrics.widthPixels, (resources.displayMetrics.heightPixels - topPadding))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment takes precedence over the activity. With neither, action clicks do
        // nothing.
        clickListener = when {
            parentFragment is OnClickListener -> parentFragment as OnClickListener
            activity is OnClickListener -> activity as OnClickListener
            else -> null
        }
    }

    override fun onDetach() {
        clickListener = null
        super.onDetach()
    }

    interface OnClickListener {
        fun onActionClick(tag: String)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val MSG = "msg"
        private const val ACTION_TEXT = "action_text"
        private const val TOP_PADDING = "top_padding"
        const val TAG = "fuelup_progress_dialog_fragment"

        /**
         * All values are optional; the bundle keeps nulls for missing strings and 0 for padding.
         */
        fun newInstance(msg: String? = null, action: String? = null, tag: String? = null, topPadding: Int = 0) =
                ProgressDialogFragment().apply {
                    arguments = bundleOf(
                            MSG to msg,
                            ACTION_TEXT to action,
                            TAG to tag,
                            TOP_PADDING to topPadding)
                }
    }
}
