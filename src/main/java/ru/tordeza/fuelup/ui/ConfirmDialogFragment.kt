/*
 * Shows a confirmation dialog whose title, messages, button labels, cancelability and result tag
 * are all read back from the arguments bundle built by newInstance. Because the values live in
 * that bundle, they survive fragment recreation. onActivityCreated fills the views from those
 * getters and turns phone numbers in the message into tel: links. Each visible button reports the
 * tag to the listener chosen in onAttach, then dismisses the dialog. The binding exists only
 * between onCreateView and onDestroyView.
 */
package ru.tordeza.fuelup.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.util.Linkify
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import java.util.regex.Pattern
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentConfirmDialogBinding

class ConfirmDialogFragment : DialogFragment() {

    interface OnClickListener {
        /**
         * Both callbacks receive the dialog's tag, so one host can tell several dialogs apart.
         */
        val onClickPositiveButton: ((String) -> Unit)?
        val onClickNegativeButton: ((String) -> Unit)?
    }

    companion object {
        /**
         * Also serves as the bundle key for the caller's tag and as the fallback tag when none is
         * stored.
         */
        const val TAG = "fuelup_confirm_dialog_fragment"

        private const val TITLE = "title"
        private const val MSG = "msg"
        private const val ADDITIONAL_FIRST_MSG = "additional_first_msg"
        private const val ADDITIONAL_SECOND_MSG = "additional_second_msg"
        private const val POSITIVE_TEXT = "positive_text"
        private const val NEGATIVE_TEXT = "negative_text"
        private const val CANCELABLE = "cancelable"

        /**
         * Only msg and tag are required. A null title or negative label, or a null or empty
         * positive label, leaves that view without text and not made visible.
         */
        fun newInstance(
            title: String? = null,
            msg: String,
            additionalFirstMsg: String = "",
            additionalSecondMsg: String = "",
            positive: String? = null,
            negative: String? = null,
            cancelable: Boolean = true,
            tag: String
        ): ConfirmDialogFragment {
            val fragment = ConfirmDialogFragment()
            val bundle = Bundle()

            bundle.putString(TITLE, title)
            bundle.putString(MSG, msg)
            bundle.putString(ADDITIONAL_FIRST_MSG, additionalFirstMsg)
            bundle.putString(ADDITIONAL_SECOND_MSG, additionalSecondMsg)
            bundle.putString(POSITIVE_TEXT, positive)
            bundle.putString(NEGATIVE_TEXT, negative)
            bundle.putBoolean(CANCELABLE, cancelable)
            bundle.putString(TAG, tag)
            fragment.arguments = bundle

            return fragment
        }
    }

    private var _binding: FragmentConfirmDialogBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    private var clickListener: OnClickListener? = null

    private val title: String?
        get() = arguments?.getString(TITLE)

    private val msg: String
        get() = arguments?.getString(MSG) ?: ""

    private val additionalFirstMsg: String
        get() = arguments?.getString(ADDITIONAL_FIRST_MSG) ?: ""

    private val additionalSecondMsg: String
        get() = arguments?.getString(ADDITIONAL_SECOND_MSG) ?: ""

    private val positive: String?
        get() = arguments?.getString(POSITIVE_TEXT)

    private val negative: String?
        get() = arguments?.getString(NEGATIVE_TEXT)

    /**
     * getBoolean yields false for a missing key, so the true fallback applies only when arguments
     * is null.
     */
    private val cancelable: Boolean
        get() = arguments?.getBoolean(CANCELABLE) ?: true

    private val dialogTag: String
        get() = arguments?.getString(TAG) ?: TAG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConfirmDialogBinding.inflate(inflater, container, false)
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            // Returning true consumes the back key's release, so the dialog's own back handling
            // does not run on it; other keys pass through.
            it.setOnKeyListener { _, keyCode, keyEvent ->
                keyCode == KeyEvent.KEYCODE_BACK && keyEvent != null && keyEvent.action == KeyEvent.ACTION_UP
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog)
        // The dialog stays non-cancelable until onActivityCreated applies the value from the
        // arguments.
        isCancelable = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCancelable = cancelable

        title?.let {
            binding.titleTextView.apply {
                text = it
                visible(true)
            }
        }
        binding.messageTextView.text = msg
        // Matches numbers such as +7 (123) 456-78-90, allowing spaces after the area code and
        // either an en dash or a hyphen between the last groups.
        val phonePattern = Pattern.compile("\\+7\\s*\\(\\d{3}\\)\\s*\\d{3}(?:–|\\-)\\d{2}(?:–|\\-)\\d{2}")
        // The tel: scheme is prefixed to each matched number to form the link.
        Linkify.addLinks(binding.messageTextView, phonePattern,"tel:")
        binding.additionalFirstMessageTextView.text = additionalFirstMsg
        // Unlike the first extra message, the second one is shown only when it is non-empty.
        if (!TextUtils.isEmpty(additionalSecondMsg)) {
            binding.additionalSecondMessageTextView.text = additionalSecondMsg
            binding.additionalSecondMessageTextView.show()
        } else {
            binding.additionalSecondMessageTextView.hide()
        }

        positive?.let { positiveText ->
            if (positiveText.isNotEmpty()) {
                binding.positiveButton.apply {
                    text = positiveText
                    visible(true)
                    setOnClickListener {
                        // The callback runs before dismiss and does nothing when no host
                        // implements OnClickListener.
                        clickListener?.onClickPositiveButton?.invoke(dialogTag)
                        dismiss()
                    }
                }
            }
        }

        negative?.let { negativeText ->
            binding.negativeButton.apply {
                text = negativeText
                visible(true)
                setOnClickListener {
                    clickListener?.onClickNegativeButton?.invoke(dialogTag)
                    dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sized to the full screen width and half the screen height, reapplied on each resume.
        dialog?.window?.setLayout(
            resources.displayMetrics.widthPixels,
            resources.displayMetrics.heightPixels / 2
        )
    }

    /**
     * Returns the caller's tag, or TAG when none was passed.
     */
    fun dialogTag(): String = dialogTag

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment takes priority over the activity when both implement the listener.
        clickListener = when {
            parentFragment is OnClickListener -> parentFragment as OnClickListener
            activity is OnClickListener -> activity as OnClickListener
            else -> null
        }
    }

    override fun onDetach() {
        // Cleared so the fragment keeps no reference to its host after detaching.
        clickListener = null
        super.onDetach()
    }
}
