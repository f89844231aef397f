/*
 * Phone-number entry screen of the auth flow. It forwards Next clicks, policy link taps and each
 * masked input change to InputPhonePresenter. The presenter answers through the InputPhoneView
 * methods to toggle the Next button, refill the field or show an error toast. The Sber ID button
 * bypasses the presenter and calls the hosting activity directly.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.createMaskedTextChangedListener
import ru.tordeza.fuelup.core.extension.gainFocus
import ru.tordeza.fuelup.core.extension.setPolicyText
import ru.tordeza.fuelup.core.extension.toast
import ru.tordeza.fuelup.databinding.ScreenAuthPhoneBinding
import ru.tordeza.fuelup.presentation.auth.presenter.InputPhonePresenter
import ru.tordeza.fuelup.presentation.auth.view.InputPhoneView
import ru.tordeza.fuelup.ui.auth.AuthActivity
import ru.tordeza.fuelup.ui.common.BaseFragment

class InputPhoneFragment : BaseFragment(R.layout.screen_auth_phone), InputPhoneView {

    @InjectPresenter
    lateinit var presenter: InputPhonePresenter

    private val binding by viewBinding(ScreenAuthPhoneBinding::bind)

    override fun initView() {
        // Next starts disabled, and only setNextButtonEnabled from the presenter turns it on, so
        // an untouched form cannot be submitted.
        binding.buttonNextAuth.isEnabled = false
        binding.phoneInput.gainFocus()
        registerListeners()
    }

    private fun registerListeners() {
        with(binding) {
            buttonNextAuth.setOnClickListener {
                presenter.onNextPressed()
            }
            // The mask groups ten digits as 3, 3 and 4, so 9001234567 shows as "900 123 4567". The
            // presenter gets whether the mask is filled and the extracted value.
            phoneInput.createMaskedTextChangedListener("[000] [000] [0000]") { complete, extractedValue ->
                presenter.onPhoneChanged(complete, extractedValue)
            }
            policiesText.setPolicyText(
                requireContext(),
                { presenter.onUserAgreementLinkClicked() },
                { presenter.onPrivacyPolicyClicked() },
                { presenter.onDataProcessingLinkClicked() },
            )
            // The cast requires AuthActivity as the host; any other activity throws
            // ClassCastException on click.
            buttonSber.setOnClickListener {
                (requireActivity() as AuthActivity).startAuthBySberID()
            }
        }
    }

    override fun setNextButtonEnabled(enabled: Boolean) {
        binding.buttonNextAuth.isEnabled = enabled
    }

    override fun restorePhone(phone: String) {
        binding.phoneInput.setText(phone)
    }

    override fun errorMessage(message: String) {
        toast(message)
    }
}
