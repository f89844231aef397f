package ru.tordeza.fuelup.presentation.auth.view

import moxy.viewstate.MvpViewState

/**
 * State интерфейса [OnboardingGreetingView].
 */
class `OnboardingGreetingView$$State` : MvpViewState<OnboardingGreetingView>(), OnboardingGreetingView
