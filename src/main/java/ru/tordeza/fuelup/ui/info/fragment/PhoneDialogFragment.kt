/*
 * Shows a phone-number picker as a bottom sheet with two call rows and a close button. Each call
 * row hands both the call and the permission request to the parent fragment. It must therefore be
 * shown as a child fragment, or requireParentFragment throws.
 */
package ru.tordeza.fuelup.ui.info.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.MvpAppCompatDialogFragment
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.call900SupportAndRequestPermission
import ru.tordeza.fuelup.core.extension.callSupportAndRequestPermission
import ru.tordeza.fuelup.databinding.PhoneDialogBinding

class PhoneDialogFragment : MvpAppCompatDialogFragment() {

	private val binding: PhoneDialogBinding by viewBinding(PhoneDialogBinding::bind)

	/**
	 * Inflated by hand because no layout id goes to the constructor; the binding delegate later
	 * binds to this view.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.phone_dialog, container, false)
	}

	/**
	 * Replaces the default dialog with a BottomSheetDialog that uses the fragment's theme.
	 */
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return BottomSheetDialog(requireContext(), theme)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		with(binding) {
			number900.setOnClickListener {
				// Inside with(binding) the plain receiver is the binding, so the fragment is named
				// explicitly; its parent asks, so the permission result reaches its handler there.
				this@PhoneDialogFragment.requireParentFragment().call900SupportAndRequestPermission()
			}
			numberOther.setOnClickListener {
				// Same route as number900, but through the general support-call extension.
				this@PhoneDialogFragment.requireParentFragment().callSupportAndRequestPermission()
			}
			btnClose.setOnClickListener {
				dismiss()
			}
		}

	}

	companion object {
		/**
		 * Also used by HelpFragment as the show tag.
		 */
		const val TAG = "PhoneDialogFragment"
		/**
		 * Sets no arguments, so the dialog needs nothing restored from a bundle.
		 */
		fun newInstance(): PhoneDialogFragment {
			return PhoneDialogFragment()
		}
	}
}
