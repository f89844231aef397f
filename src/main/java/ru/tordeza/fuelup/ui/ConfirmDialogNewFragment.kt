/*
 * Shows a confirmation dialog whose title, message, button labels, cancelability and result tag
 * all come from the arguments bundle built by newInstance, read back through getters each time
 * they are used. The view is inflated in onCreateView, filled in onActivityCreated, and sized and
 * given a rounded background in onResume. Button clicks go to a listener found in onAttach, the
 * parent fragment or else the activity, with the dialog tag passed so one host can tell several
 * dialogs apart; each click then dismisses the dialog.
 */
package ru.tordeza.fuelup.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.util.Linkify
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import java.util.regex.Pattern
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentConfirmDialogNewBinding

class ConfirmDialogNewFragment : DialogFragment() {
    private var _binding: FragmentConfirmDialogNewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentConfirmDialogNewBinding
        get() = _binding!!

    private var clickListener: ConfirmDialogFragment.OnClickListener? = null

    private val title: String?
        get() = arguments?.getString(TITLE)

    private val msg: String
        get() = arguments?.getString(MSG) ?: ""

    private val positive: String?
        get() = arguments?.getString(POSITIVE_TEXT)

    private val negative: String?
        get() = arguments?.getString(NEGATIVE_TEXT)

    /**
     * Defaults to true only when there are no arguments at all; with a bundle that lacks the key,
     * getBoolean gives false.
     */
    private val cancelable: Boolean
        get() = arguments?.getBoolean(CANCELABLE) ?: true

    /**
     * Falls back to the TAG constant only when no tag was stored; newInstance always stores one,
     * since its tag parameter is non-null.
     */
    private val dialogTag: String
        get() = arguments?.getString(TAG) ?: TAG

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentConfirmDialogNewBinding.inflate(inflater, container, false)
        dialog?.apply {
            setCanceledOnTouchOutside(false)

            // Returning true for the release of the back key consumes it, so the back key does not
            // close the dialog even when it is cancelable; other keys return false and pass
            // through.
            setOnKeyListener { _, keyCode, event ->
                event != null && (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onCreate(
            savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Cancelability starts off false here and is replaced by the argument value in
        // onActivityCreated.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog)

        isCancelable = false
    }

    override fun onActivityCreated(
            savedInstanceState: Bundle?
    ) {
        super.onActivityCreated(savedInstanceState)

        setCancelable(cancelable)

        title?.let {
            binding.titleTextView.apply {
                text = it
                visible()
            }
        }

        // The message is set before Linkify runs, because addLinks scans the text already in the
        // view; matches become tel: links, in the form +7, three digits in parentheses, then
        // groups of 3, 2 and 2 digits joined by a hyphen or en dash.
        binding.messageTextView.text = msg

        // регулярное выражение для телефона
        val pattern = Pattern.compile("\\+7\\s*\\(\\d{3}\\)\\s*\\d{3}(?:–|\\-)\\d{2}(?:–|\\-)\\d{2}")

        // включаем традиционные ссылки на телефон
        Linkify.addLinks(binding.messageTextView, pattern, "tel:")

        // The positive button is shown only for a non-empty label, while the negative one below is
        // shown for any non-null label, even an empty one; otherwise the button is left as the
        // layout defines it.
        positive?.let {
            if (it.isNotEmpty()) {
                binding.positiveButton.apply {
                    text = it
                    visible()
                    setOnClickListener {
                        // The listener gets the tag before dismiss runs; with no listener
                        // attached, the click only dismisses.
                        clickListener?.onClickPositiveButton?.invoke(dialogTag)
                        dismiss()
                    }
                }
            }
        }

        negative?.let {
            binding.negativeButton.apply {
                text = it
                visible()
                setOnClickListener {
                    clickListener?.onClickNegativeButton?.invoke(dialogTag)
                    dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // боковой отступ 16dp
        val sidePadding = (resources.displayMetrics.density * 16.0f).toInt()
        // Width is the screen width minus 16dp on each side, and height is half the screen: at
        // density 2.0 on a 1080x1920 screen, sidePadding is 32 px, giving 1016 x 960 px.
        dialog?.window?.apply {
            setBackgroundDrawable(createRoundedBackground())
            setLayout(resources.displayMetrics.widthPixels - (sidePadding * 2), resources.displayMetrics.heightPixels/2)
        }
    }

    override fun onAttach(
            context: Context
    ) {
        super.onAttach(context)

        clickListener = when {
            // A parent fragment that implements the listener takes precedence over the activity;
            // if neither implements it, clicks only dismiss.
            parentFragment is ConfirmDialogFragment.OnClickListener -> parentFragment as ConfirmDialogFragment.OnClickListener
            activity is ConfirmDialogFragment.OnClickListener -> activity as ConfirmDialogFragment.OnClickListener
            else -> null
        }
    }

    override fun onDetach() {
        // Cleared before super so the dialog keeps no reference to the host after detaching.
        clickListener = null

        super.onDetach()
    }

    /**
     * Lets callers read the same tag the dialog passes with its clicks.
     */
    fun dialogTag(): String {
        return dialogTag
    }

    private fun createRoundedBackground(): GradientDrawable {
        // Получить цвет фона диалога из темы приложения
        val bgColor = TypedValue()
        // Resolves colorBackgroundFloating from the current theme, which is AppTheme_Dialog as set
        // in onCreate; with resolveRefs true, data holds the resolved color.
        requireContext().theme.resolveAttribute(
                android.R.attr.colorBackgroundFloating,
                bgColor,
                true
        )

        return GradientDrawable().apply {
            setColor(bgColor.data)

            // Радиус скругления на 16dp
            val radius = 16 * resources.displayMetrics.density
            // At density 3.0, the 16dp radius is 48 px.
            cornerRadius = radius
        }
    }

    companion object {
        const val TAG = "fuelup_confirm_dialog_new_fragment"

        private const val TITLE = "title"
        private const val MSG = "msg"
        private const val POSITIVE_TEXT = "positive_text"
        private const val NEGATIVE_TEXT = "negative_text"
        private const val CANCELABLE = "cancelable"

        /**
         * Packs every option into the arguments bundle so it survives re-creation of the fragment;
         * a null title, positive or negative label leaves that view untouched.
         */
        fun newInstance(
            title: String? = null,
            msg: String,
            positive: String? = null,
            negative: String? = null,
            cancelable: Boolean = true,
            tag: String
        ): ConfirmDialogNewFragment {
            return ConfirmDialogNewFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MSG, msg)
                    putString(POSITIVE_TEXT, positive)
                    putString(NEGATIVE_TEXT, negative)
                    putBoolean(CANCELABLE, cancelable)
                    putString(TAG, tag)
                }
            }
        }
    }
}
