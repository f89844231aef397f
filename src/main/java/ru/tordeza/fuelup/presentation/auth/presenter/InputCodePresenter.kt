/*
 * Runs the verification-code step of sign-in: it tracks the code the view reports, enables the
 * Next button only when the view says the code is filled, and on Next logs in with that code and
 * then syncs the local profile before opening the main screen. A timer created with 60 and the
 * tick callback starts on first attach and again after each successful resend. It pushes each
 * remaining value to the view, and when it completes the view switches to offering a resend.
 * Failures are sent to analytics and shown as a system message.
 */
package ru.tordeza.fuelup.presentation.auth.presenter

import moxy.InjectViewState
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.AuthRouter
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.data.misc.Timer
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository
import ru.tordeza.fuelup.presentation.auth.view.InputCodeView
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class InputCodePresenter : BasePresenter<InputCodeView>() {

    private val authRouter by inject<AuthRouter>(named("AuthRouter"))
    private val authProvider: AuthProvider by inject()
    private val authHolder: AuthHolder by inject()
    private val profileProvider: ProfileRepository by inject()

    /**
     * Last filled state sent to the view, so the Next button is toggled only when that state
     * flips.
     */
    private var wasFilled = false
    private var currentPin: String = ""

    private val timer = Timer(60, onTick = this::onTick)

    override fun onFirstViewAttach() {
        viewState.initView()
        startTimer()
    }

    override fun attachView(view: InputCodeView) {
        super.attachView(view)
        // On re-attach, a stored code is dropped and the view's field is reset, keeping presenter
        // and view in agreement.
        if (currentPin != "") {
            currentPin = ""
            wasFilled = false
            viewState.resetCode()
        }
        viewState.setPhone(authHolder.phone)
    }


    fun onNextPressed() {
        // Profile sync starts only after login completes; the subscription is disposed when the
        // presenter is destroyed.
        authProvider.login(currentPin)
                .andThen(profileProvider.syncLocalProfile())
                .subscribe(this::toNextScreen, this::onError).run { unsubscribeOnDestroy(this) }
    }

    private fun toNextScreen() {
        analyticsTracker.trackLoggedIn()
        authRouter.navigateTo(Screens.Activity.main())
    }


    fun onResendPressed() {
        authProvider.resendMessage()
                .subscribe(this::startTimer, this::onError).run { unsubscribeOnDestroy(this) }
    }

    private fun startTimer() {
        viewState.showTimer()
        timer.start().invokeOnCompletion { onTimerEnd() }
    }

    private fun onTimerEnd() {
        viewState.showCodeResend()
    }


    private fun onError(throwable: Throwable) {
        analyticsTracker.trackError(throwable.message ?: "Unknown error")
        router.showSystemMessage(throwable.message ?: "Unknown error")
    }


    fun onPinChanged(filled: Boolean, currentPin: String) {
        // E.g. false then true enables Next once; a further true skips the view call.
        if (wasFilled != filled) {
            viewState.setButtonNextEnabled(filled)
            wasFilled = filled
        }
        this.currentPin = currentPin
    }

    private fun onTick(timeRemaining: Int) {
        viewState.updateTimer(timeRemaining)
    }

}
