/*
 * Handles the retry action on the auth flow's network error screen. A retry re-syncs the local
 * profile. On success it opens the main activity. A server-reported error restarts authentication
 * from a new root screen, and any other error is shown as a system message.
 */
package ru.tordeza.fuelup.presentation.auth.presenter

import moxy.InjectViewState
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.AuthRouter
import ru.tordeza.fuelup.model.data.api.ErrorWithServerMessage
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository
import ru.tordeza.fuelup.presentation.auth.view.NetworkErrorView
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class NetworkErrorPresenter : BasePresenter<NetworkErrorView>() {
    private val authRouter: AuthRouter by inject(named("AuthRouter"))
    private val localProfile: LocalProfile by inject()
    private val profileProvider: ProfileRepository by inject()

    override fun onFirstViewAttach() {
        viewState.initView()
    }

    fun onRetryPressed() {
        unsubscribeOnDestroy(
            profileProvider.syncLocalProfile().subscribe(this::toMainScreen, this::onError)
        )
    }

    private fun toMainScreen() {
        authRouter.navigateTo(Screens.Activity.main())
    }

    private fun onError(error: Throwable) {
        if (error is ErrorWithServerMessage) {
            // server answered with an error: restart the auth flow
            toAuth()
        } else {
            // Errors without a message show the fixed fallback text.
            authRouter.showSystemMessage(error.message ?: "Unknown error")
        }
    }

    private fun toAuth() {
        // Starts over from onboarding only if needOnboarding is still set. InputPhonePresenter
        // clears that flag when its view first attaches.
        authRouter.newRootScreen(
            if (localProfile.needOnboarding) Screens.Screen.onboarding()
            else Screens.Screen.inputPhone()
        )
    }
}
