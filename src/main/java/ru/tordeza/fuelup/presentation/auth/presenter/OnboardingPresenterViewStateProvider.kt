/*
 * Gives Moxy a new OnboardingView$$State on each getViewState call, to buffer the commands meant
 * for the onboarding view.
 */
package ru.tordeza.fuelup.presentation.auth.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.tordeza.fuelup.presentation.auth.view.`OnboardingView$$State`

class `OnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OnboardingView$$State`()
}
