/*
 * Drives the phone-entry step of sign-in. The view reports each edit through onPhoneChanged, which
 * keeps the latest digits and whether the input mask is complete. onNextPressed then validates
 * those digits and asks AuthProvider for a code before moving to the code screen. The mask flag
 * enables the Next button and decides whether the number is pushed back into a re-attached view.
 * Reaching this screen clears the onboarding flag in LocalProfile, and three link handlers open
 * web pages inside the auth flow.
 */
package ru.tordeza.fuelup.presentation.auth.presenter

import moxy.InjectViewState
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.AuthRouter
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.data.misc.FieldsValidator
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.presentation.auth.view.InputPhoneView
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class InputPhonePresenter : BasePresenter<InputPhoneView>() {

    private val authRouter: AuthRouter by inject(named("AuthRouter"))
    private val authProvider: AuthProvider by inject()
    private val localProfile: LocalProfile by inject()
    private var currentPhone = ""
    private var maskWasFilled = false

    override fun onFirstViewAttach() {
        viewState.initView()
        localProfile.needOnboarding = false
    }

    override fun attachView(view: InputPhoneView?) {
        super.attachView(view)

        // Runs after super.attachView so the restore goes to the newly attached view.
        if (maskWasFilled) {
            viewState.restorePhone(currentPhone)
        }
    }

    fun onPhoneChanged(maskFilled: Boolean, extractedValue: String) {
        // Only a change in fill state reaches the view, so edits that keep the mask full or
        // partial send no repeat commands.
        if (maskWasFilled != maskFilled) {
            viewState.setNextButtonEnabled(maskFilled)
            maskWasFilled = maskFilled
        }
        currentPhone = extractedValue
    }

    fun onNextPressed() {
        if (!FieldsValidator().isPossiblePhone(currentPhone)) {
            authRouter.showSystemMessage("TODO: Show error on wrong phone")
        } else {
            // The digit 7 is prefixed to the extracted value, so 9001234567 is sent as
            // 79001234567; completion opens the code screen.
            unsubscribeOnDestroy(
                authProvider.sendCode("7$currentPhone").subscribe(this::toNextScreen, this::showError)
            )
        }
    }

    private fun toNextScreen() {
        authRouter.navigateTo(Screens.Screen.inputCode())
    }

    fun onUserAgreementLinkClicked() {
        authRouter.navigateTo(Screens.Screen.authWebPage("https://company.example/offerta"))
    }

    fun onPrivacyPolicyClicked() {
        authRouter.navigateTo(Screens.Screen.authWebPage("https://company.example/personal-data-policy"))
    }

    fun onDataProcessingLinkClicked() {
        authRouter.navigateTo(Screens.Screen.authWebPage("https://company.example/personal-data-processing-consent"))
    }
}
