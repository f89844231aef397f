/*
 * Shows the help screen and turns each row into either a router navigation or a two-button bottom
 * sheet. Listeners are wired in onViewCreated because the binding needs the created view. Both
 * support rows open the same sheet layout and differ only in the negative button: one shows a help
 * dialog whose action navigates to a send-email screen, the other shows PhoneDialogFragment as a
 * child of this fragment. Permission results go first to the support-call handler, and only
 * unhandled ones reach the base class.
 */
package ru.tordeza.fuelup.ui.info.fragment

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.extension.handleCallSupportRequestCode
import ru.tordeza.fuelup.core.extension.showHelpDialog
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.utils.MainRouter
import ru.tordeza.fuelup.databinding.ScreenHelpBinding
import ru.tordeza.fuelup.ui.common.BaseFragment
import ru.tordeza.fuelup.ui.common.BottomSheetDialogFragment

class HelpFragment : BaseFragment(R.layout.screen_help) {

	/**
	 * Tied to the view lifecycle by the delegate, so it is read only from onViewCreated and the
	 * listeners set there.
	 */
	private val binding: ScreenHelpBinding by viewBinding(ScreenHelpBinding::bind)

	/**
	 * Resolved lazily from Koin under the "MainRouter" qualifier on first use, which is the first
	 * click.
	 */
	val router: MainRouter by inject(named("MainRouter"))

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		registerListeners()

		with(binding) {
			rootView.setPaddingTop()
		}
	}

	/**
	 * If handleCallSupportRequestCode returns true the result is treated as consumed and super is
	 * skipped; on false it falls through to the base class.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		if (!handleCallSupportRequestCode(requestCode, permissions, grantResults)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		}
	}

	private fun registerListeners() {
		with(binding) {
			customToolbar.toolbarBtnBack.setOnClickListener { router.exit() }
			customToolbar.toolbarTitle.text = getString(R.string.help)
			reportProblemLayout.setOnClickListener { mailToSupport() }
			faqLayout.setOnClickListener { router.navigateTo(Screens.Screen.helpFaq()) }
			sugLayout.setOnClickListener {
				router.navigateTo(Screens.Common.actionOpenLink(getString(R.string.sug_rules_link)))
			}
			tutorialLayout.setOnClickListener { router.navigateTo(Screens.Screen.onboarding(true)) }
			supportLayout.setOnClickListener { callToSupport() }
			agreementLayout.setOnClickListener {
				router.navigateTo(
					Screens.Screen.baseWebPage(
						"https://app-site.example/privacypolicy",
						R.string.confidentiality,
						true,
						false
					)
				)
			}
		}
	}

	/**
	 * The sheet gets a null first argument and the flags true and false. Positive opens the bot
	 * chat through the fragment context; negative shows a help dialog whose action navigates to a
	 * send-email screen with the report address and subject from resources.
	 */
	private fun mailToSupport() {
		BottomSheetDialogFragment.newInstance(
			null,
			R.string.help_choose_variant_text,
			R.string.chat_to_support,
			R.string.mail_to_support,
			true,
			false
		).apply {

			// Context, strings and fragment manager are taken from this fragment, not from the bottom sheet
			setListener(object : BottomSheetDialogFragment.Listener {

				override fun onPositiveButtonClicked() {
					this@HelpFragment.requireContext().openTelegramBot()
				}

				override fun onNegativeButtonClicked() {
					this@HelpFragment.requireContext().showHelpDialog(
						this@HelpFragment.getString(R.string.help_dialog_title),
						this@HelpFragment.getString(R.string.help_dialog_text),
						onAction = {
							router.navigateTo(Screens.Common.actionSendEmail(this@HelpFragment.getString(R.string.report_email),
								this@HelpFragment.getString(R.string.report_subject)))
						})
				}
			})
		}.show(childFragmentManager, "BottomSheetDialogFragment")
	}

	/**
	 * Same sheet as mailToSupport except for the negative label and action.
	 */
	private fun callToSupport() {
		BottomSheetDialogFragment.newInstance(
			null,
			R.string.help_choose_variant_text,
			R.string.chat_to_support,
			R.string.call_to_support,
			true,
			false
		).apply {
			setListener(object : BottomSheetDialogFragment.Listener {
				override fun onPositiveButtonClicked() {
					this@HelpFragment.requireContext().openTelegramBot()
				}

				override fun onNegativeButtonClicked() {
					// Shown on this fragment's child manager, so inside the dialog
					// requireParentFragment returns HelpFragment, and HelpFragment receives the
					// permission result.
					PhoneDialogFragment.newInstance()
						.show(this@HelpFragment.childFragmentManager, PhoneDialogFragment.TAG)
				}
			})
		}.show(childFragmentManager, "BottomSheetDialogFragment")

	}
}
