/*
 * Runs the settings screen as a passive view of SettingsPresenter. Clicks, email text changes and
 * switch toggles go to the presenter. The presenter calls back through the SettingsView methods to
 * fill the fields, switch the email between view and edit mode, show dialogs and toggle the
 * progress overlay. A navigator is attached in onResume and removed in onPause, so presenter
 * navigation only has a target while the screen is resumed. The screen opens and closes with
 * paired slide and fade animations.
 */
package ru.tordeza.fuelup.ui.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding2.widget.RxTextView
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.toast
import ru.tordeza.fuelup.core.extension.alert
import ru.tordeza.fuelup.core.extension.gainFocus
import ru.tordeza.fuelup.core.extension.negativeButton
import ru.tordeza.fuelup.core.extension.positiveButton
import ru.tordeza.fuelup.core.extension.removeFocus
import ru.tordeza.fuelup.core.extension.setTransparentStatusBar
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.core.navigation.AppNavigator
import ru.tordeza.fuelup.core.utils.FormatsUtils
import ru.tordeza.fuelup.databinding.ScreenSettingsBinding
import ru.tordeza.fuelup.presentation.settings.presenter.SettingsPresenter
import ru.tordeza.fuelup.presentation.settings.view.SettingsView
import ru.tordeza.fuelup.ui.common.BaseActivity

class SettingsActivity : BaseActivity(R.layout.screen_settings), SettingsView {

    @InjectPresenter
    lateinit var presenter: SettingsPresenter

    private val binding by viewBinding(ScreenSettingsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Edge-to-edge drawing is enabled just above, so the root layout pads itself by the system
        // bar insets. For example, a 24px status bar becomes 24px of top padding, which keeps
        // content out from under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootLayout)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                 systemBars.left,
                 systemBars.top,
                 systemBars.right,
                 systemBars.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out)
        registerListeners()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setTransparentStatusBar(this)
        binding.buttonLoginSber.setOnClickListener {
            presenter.loginWithSber()
        }
    }

    override fun onResume() {
        super.onResume()
        // A new navigator is created on each resume, bound to this activity's fragment manager and
        // the containerSettings view.
        presenter.setNavigator(SettingsNavigator())
    }

    override fun onPause() {
        presenter.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        // super is not called, so the screen closes only when the presenter decides, possibly
        // after the confirmation dialog.
        presenter.onBackButtonPressed()
    }

    private fun registerListeners() {
        with(binding) {
            btnLeft.setOnClickListener { presenter.onBackButtonPressed() }

            emailLayout.setOnClickListener {
                // Clicks count only while the switcher shows the read-only emailView. In edit mode
                // a click on the layout is ignored.
                if (emailViewSwitcher.currentView == emailView) {
                    presenter.onEmailViewClicked()
                }
            }

            btnRight.setOnClickListener { presenter.onAcceptPressed() }

            // Each distinct text of the edit field reaches the presenter. A repeat of the same
            // string, such as setText with the current value, is dropped.
            RxTextView.textChanges(emailField).map { it.toString() }.distinctUntilChanged()
                .subscribe { presenter.onEmailFieldChanged(it) }

            exitButton.setOnClickListener { presenter.onExitPressed() }

            sendBillToEmail.setOnClickListener {
                // The new state inverts the row's current selection. It is applied to the views
                // first and then reported.
                val newState = !it.isSelected
                updateSwitcherState(newState)
                presenter.onSendBillToEmailChanged(newState)
            }
        }
    }

    override fun initSettings(
        phone: String, email: String,
        needSendInvoiceToEmail: Boolean,
        isBiometricsEnabled: Boolean
    ) {
        with(binding) {
            try  {
                phoneView.text = FormatsUtils.formattedPhone(phone)
            } catch (_: Exception) {
                // Leave the phone field unchanged if the number can't be formatted
            }

            // A blank email leaves emailView showing whatever it already had.
            if (email.isNotBlank()) {
                emailView.text = email
            }
            updateSwitcherState(needSendInvoiceToEmail)

            // Detach the listener so setting the initial state doesn't reach the presenter
            biometricsSwitch.setOnCheckedChangeListener { _, _ -> }
            biometricsSwitch.isChecked = isBiometricsEnabled
            // Only the initial value controls this button's visibility here. The listener below
            // reports changes to the presenter and does not toggle the button itself.
            changePinCodeButton.isVisible = isBiometricsEnabled
            biometricsSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.onBiometricsEnableCheckedChanged(isChecked)
            }

            changePinCodeButton.setOnClickListener {
                presenter.changePinCode()
            }
        }
    }

    override fun switchEmailToEditMode(email: String) {
        with(binding) {
            // showNext flips the two-view switcher from emailView to the edit field.
            // switchToViewMode calls showNext to flip back, so the two calls must alternate.
            emailViewSwitcher.showNext()
            with(emailField) {
                setText(email)
                setSelection(text.length)
            }
        }
    }

    override fun focusOnEmailField() {
        binding.emailField.gainFocus()
    }

    override fun switchToViewMode(newEmail: String, needSendInvoiceToEmail: Boolean) {
        with(binding) {
            rootLayout.removeFocus()
            emailView.text = newEmail
            emailViewSwitcher.showNext()

            updateSwitcherState(needSendInvoiceToEmail)
        }
    }

    private fun updateSwitcherState(needSelect: Boolean) {
        // The switch's checked state and the row's selected flag are kept equal, because the row's
        // click handler reads isSelected to compute the next state.
        binding.sendBillToEmailSwitcher.isChecked = needSelect
        binding.sendBillToEmail.isSelected = needSelect
    }

    override fun showMessage(messageId: Int) {
        showMessage(getString(messageId))
    }

    override fun showMessage(message: String) {
        toast(message)
    }

    override fun showExitDialog() {
        alert(R.string.exit_title, R.string.exit_message) {
            positiveButton { presenter.onExitConfirmed() }
            negativeButton()
        }
    }

    override fun showBackConfirmation() {
        binding.rootLayout.removeFocus()
        alert(R.string.empty, R.string.confirm_not_accepted_changes) {
            positiveButton(R.string.yes) {
                presenter.onConfirmedBackAction()
            }
            negativeButton(R.string.no)
        }
    }

    override fun onChangesSaved() {
        alert(R.string.empty, R.string.changes_saved) {
            positiveButton(R.string.ok) {
                presenter.onChangesSavedClosed()
            }
        }
    }

    override fun selectAcceptButton(needSelect: Boolean) {
        binding.btnRight.isSelected = needSelect
    }

    /**
     * The exit animation is set after super.finish so that it applies to this closing transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_left)
    }

    override fun showProgress(show: Boolean) {
        binding.progressHolder.visible(show)
    }

    override fun populateIsLoggedInWithSber(sber: Boolean) {
        // The Sber login block is shown only when the user is not already logged in with Sber.
        binding.sberLoginLayout.isVisible = !sber
    }

    private inner class SettingsNavigator : AppNavigator(
        this@SettingsActivity,
        supportFragmentManager,
        R.id.containerSettings
    )
}
