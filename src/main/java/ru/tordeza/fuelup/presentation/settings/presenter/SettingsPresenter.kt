/*
 * Drives the settings screen by keeping edited copies of the email and invoice flag, comparing
 * them with LocalProfile to enable the accept button and to ask before leaving with unsaved edits.
 * On accept, the edits go to ProfileRepository, and LocalProfile is written only after the remote
 * calls complete. Exit and bank login clear the stored credentials and navigate to the auth
 * activity. Pin-code flows open through the settings router with a result listener on key 0, which
 * reloads settings when the pin screen reports back. The screen attaches and detaches its
 * navigator through setNavigator and removeNavigator.
 */
package ru.tordeza.fuelup.presentation.settings.presenter

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import io.reactivex.Completable
import moxy.InjectViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.ResultListener
import ru.tordeza.fuelup.core.utils.SettingsRouter
import ru.tordeza.fuelup.model.data.api.models.request.ChequeDataBody
import ru.tordeza.fuelup.model.data.misc.FieldsValidator
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter
import ru.tordeza.fuelup.presentation.settings.view.SettingsView
import ru.tordeza.fuelup.ui.pin.flows.CodeFragmentChangeFlow
import ru.tordeza.fuelup.ui.pin.flows.CodeFragmentRemoveFlow
import ru.tordeza.fuelup.ui.pin.flows.CodeFragmentSetFlow

@InjectViewState
class SettingsPresenter : BasePresenter<SettingsView>(), KoinComponent {

    private val settingRouter by inject<SettingsRouter>(named("SettingsRouter"))
    private val settingsCicerone by inject<Cicerone<SettingsRouter>>(named("SettingsCicerone"))
    private val authHolder by inject<AuthHolder>()
    private val localProfile by inject<LocalProfile>()
    private val profileRepository by inject<ProfileRepository>()

    /**
     * Pending edits that the user has not saved yet; isSomeDataChanged compares them with the
     * stored profile values.
     */
    private var localEmail = ""
    private var localNeedSendInvoice = false

    // Reloads settings once the pin code screen returns its result
    private val codeResultListener = object : ResultListener {
        // The listener removes itself after the first result, so each pin-code navigation
        // registers it again before opening the screen.
        override fun onResult(resultData: Any?) {
            loadSettings()
            settingRouter.removeResultListener(0)
        }
    }

    override fun onFirstViewAttach() {
        loadSettings()
    }

    private fun loadSettings() {
        // Reloading overwrites any pending edits with the stored values.
        localEmail = localProfile.email
        localNeedSendInvoice = localProfile.needSendInvoice
        viewState.initSettings(
            authHolder.phone,
            localEmail,
            localNeedSendInvoice,
            localProfile.isBiometricsEnabled
        )
        // The local copies were just read from the profile, so this normally reports no pending
        // changes.
        viewState.selectAcceptButton(isSomeDataChanged())
        viewState.populateIsLoggedInWithSber(localProfile.isLoggedInWithSber)

    }

    fun setNavigator(navigator: Navigator) {
        settingsCicerone.getNavigatorHolder().setNavigator(navigator)
    }

    fun removeNavigator() {
        settingsCicerone.getNavigatorHolder().removeNavigator()
    }

    fun onEmailViewClicked() {
        switchToEditMode()
        viewState.focusOnEmailField()
    }

    private fun switchToEditMode() {
        viewState.switchEmailToEditMode(localEmail)
    }

    fun onAcceptPressed() {
        // The invoice update is subscribed only through one of the chains below, so if the email
        // is rejected it is not sent either.
        val update = updateSendInvoiceRemote()
        if (localEmail != localProfile.email) {
            // An empty email is accepted and clears the address; a non-empty one must pass
            // isEmail, so "abc" shows a format error and nothing is saved.
            if (localEmail.isNotEmpty() && !FieldsValidator().isEmail(localEmail)) {
                viewState.showMessage(R.string.error_email_format)
                return
            }
            // The email is updated first and the invoice flag second; andThen subscribes to the
            // invoice update only after the email update completes, so a failed email call skips
            // it.
            unsubscribeOnDestroy(profileRepository.updateEmail(localEmail)
                .doOnSubscribe { viewState.showProgress(true) }
                .andThen(update)
                .subscribe(
                    {
                        // Only the email is written here; the invoice flag is stored by the
                        // doOnComplete in updateSendInvoiceRemote.
                        localProfile.email = localEmail
                        viewState.showProgress(false)
                        viewState.onChangesSaved()
                    },
                    {
                        onError(it)
                    }
                )
            )
        } else {
            // The email is unchanged, so only the invoice update runs, and it completes at once
            // when the flag is unchanged too.
            unsubscribeOnDestroy(
                update.doOnSubscribe { viewState.showProgress(true) }
                    .subscribe({
                        viewState.showProgress(false)
                        viewState.onChangesSaved()
                    },
                        {
                            onError(it)
                        })
            )
        }
    }

    private fun updateSendInvoiceRemote(): Completable {
        // Returns an already completed Completable when nothing changed, so callers can chain it
        // unconditionally.
        return if (localNeedSendInvoice != localProfile.needSendInvoice) {
            profileRepository.setSendCheque(ChequeDataBody(localNeedSendInvoice))
                .doOnComplete { localProfile.needSendInvoice = localNeedSendInvoice }
        } else {
            Completable.complete()
        }
    }

    private fun onError(throwable: Throwable) {
        viewState.showProgress(false)
        // Falls back to fixed text when the throwable carries no message.
        viewState.showMessage(throwable.message ?: "Unknown error")
    }

    fun onExitPressed() {
        viewState.showExitDialog()
    }

    fun onExitConfirmed() {
        // Clears the pin, the biometrics flag and the access token, then returns to auth; the
        // refresh token is kept here.
        localProfile.isBiometricsEnabled = false
        localProfile.pinCode = null
        authHolder.accessToken = ""
        settingRouter.navigateTo(Screens.Activity.auth())
    }

    fun onEmailFieldChanged(newEmail: String) {
        localEmail = newEmail
        viewState.selectAcceptButton(isSomeDataChanged())
    }

    fun onBackButtonPressed() {
        // Unsaved edits need confirmation, which arrives through onConfirmedBackAction; otherwise
        // the screen closes at once.
        if (isSomeDataChanged()) {
            viewState.showBackConfirmation()
        } else {
            settingRouter.exit()
        }
    }

    fun onConfirmedBackAction() {
        settingRouter.exit()
    }

    private fun isSomeDataChanged(): Boolean {
        // True when either value differs from the stored one, so turning the invoice flag on and
        // then off again gives false.
        return localEmail != localProfile.email
                || localNeedSendInvoice != localProfile.needSendInvoice
    }

    fun onSendBillToEmailChanged(isChecked: Boolean) {
        localNeedSendInvoice = isChecked
        viewState.selectAcceptButton(isSomeDataChanged())
    }

    fun onChangesSavedClosed() {
        settingRouter.exit()
    }

    fun loginWithSber() {
        localProfile.isBiometricsEnabled = false
        localProfile.pinCode = null
        authHolder.accessToken = ""
        authHolder.refreshToken = ""
        // Unlike onExitConfirmed, the refresh token is cleared too: auth syncs the profile while the
        // bank ID login runs, and the old session must not be refreshed then.
        settingRouter.navigateTo(Screens.Activity.auth(true))
    }

    fun onBiometricsEnableCheckedChanged(isChecked: Boolean) {
        // Both branches register the same listener on key 0 before navigating, so the pin screen's
        // result reloads settings; only the flow class differs.
        if (isChecked) {
            settingRouter.setResultListener(0, codeResultListener)
            settingRouter.navigateTo(Screens.Screen.pinCode(CodeFragmentSetFlow::class))
        } else {
            settingRouter.setResultListener(0, codeResultListener)
            settingRouter.navigateTo(Screens.Screen.pinCode(CodeFragmentRemoveFlow::class))
        }
    }

    fun changePinCode() {
        // The same listener registration is done here, so a changed pin also triggers a settings
        // reload.
        settingRouter.setResultListener(0, codeResultListener)
        settingRouter.navigateTo(Screens.Screen.pinCode(CodeFragmentChangeFlow::class))
    }
}
