/*
 * Supplies Moxy with the view state for NetworkErrorPresenter, creating a new
 * NetworkErrorView$$State on every getViewState call.
 */
package ru.tordeza.fuelup.presentation.auth.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.tordeza.fuelup.presentation.auth.view.`OnboardingGreetingView$$State`

/**
 * Supplies Moxy with the view state for OnboardingGreetingPresenter, creating a new
 * OnboardingGreetingView$$State on every getViewState call.
 */
open class `OnboardingGreetingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OnboardingGreetingView$$State`()
    }
}
