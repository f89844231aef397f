/*
 * Routes the two choices on the onboarding greeting screen. Next continues to onboarding and Skip
 * goes straight to phone input. Both call replaceScreen on the AuthRouter that Koin injects.
 */
package ru.tordeza.fuelup.presentation.auth.presenter

import moxy.InjectViewState
import moxy.MvpPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.AuthRouter
import ru.tordeza.fuelup.presentation.auth.view.OnboardingGreetingView

@InjectViewState
class OnboardingGreetingPresenter : MvpPresenter<OnboardingGreetingView>(), KoinComponent {
    private val router: AuthRouter by inject(named("AuthRouter"))

    fun onNextPressed() {
        router.replaceScreen(Screens.Screen.onboarding())
    }

    fun onSkipPressed() {
        router.replaceScreen(Screens.Screen.inputPhone())
    }
}
