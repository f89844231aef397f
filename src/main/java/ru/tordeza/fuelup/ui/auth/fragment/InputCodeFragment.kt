/*
 * Screen for entering an SMS code. User input is passed to the presenter, and the presenter drives
 * the view back through setPhone, resetCode, the next-button state and the resend timer. The next
 * button starts disabled and becomes enabled only when the presenter calls setButtonNextEnabled.
 */
package ru.tordeza.fuelup.ui.auth.fragment

import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.addAfterTextChangedListener
import ru.tordeza.fuelup.core.extension.gainFocus
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.onClickSubstring
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.databinding.ScreenAuthCodeBinding
import ru.tordeza.fuelup.presentation.auth.presenter.InputCodePresenter
import ru.tordeza.fuelup.presentation.auth.view.InputCodeView
import ru.tordeza.fuelup.ui.common.BaseFragment

class InputCodeFragment : BaseFragment(R.layout.screen_auth_code), InputCodeView {

    @InjectPresenter lateinit var presenter: InputCodePresenter
    private val binding by viewBinding<ScreenAuthCodeBinding>()

    override fun initView() {
        binding.layout1.buttonNext.isEnabled = false
        binding.codeInput.gainFocus()
        registerListeners()
    }

    override fun setPhone(phone: String) {
        binding.codeHint.text = context?.getString(
            R.string.auth_sms_code_hint,
            phone,
        )
    }

    private fun registerListeners() {
        with(binding) {
            codeInput.addAfterTextChangedListener { editable ->
                val input = editable.toString()
                // Exactly four characters count as a complete code; three or five give false, but
                // the text is still sent either way.
                val codeTyped = input.length == 4
                presenter.onPinChanged(codeTyped, input)
            }
            layout1.buttonNext.setOnClickListener { presenter.onNextPressed() }
            resendCodeHint.onClickSubstring(R.string.auth_resend_again, {
                presenter.onResendPressed()
            })
        }
    }

    override fun resetCode() {
        // The button is disabled directly here rather than left to the presenter's reaction to the
        // cleared text.
        binding.codeInput.setText("")
        setButtonNextEnabled(false)
    }

    override fun setButtonNextEnabled(enabled: Boolean) {
        binding.layout1.buttonNext.isEnabled = enabled
    }

    override fun showTimer() {
        binding.run {
            resendCodeHint.hide()
            // Cleared before showing, so an old countdown value does not appear before the first
            // updateTimer.
            timerView.text = ""
            timerView.show()
        }
    }

    override fun updateTimer(timeRemaining: Int) {
        // Pads single digits to two places: 7 becomes 07, while 42 stays 42.
        val secondsStr = when {
            timeRemaining < 10 -> "0$timeRemaining"
            else -> "$timeRemaining"
        }
        binding.timerView.text = getString(R.string.auth_timer, secondsStr)
    }

    override fun showCodeResend() {
        // Reverse of showTimer: the countdown hides and the resend link comes back.
        binding.timerView.hide()
        binding.resendCodeHint.show()
    }
}
