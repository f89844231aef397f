/*
 * Onboarding screen contract whose annotation makes each call replay to a reattached view only in
 * its newest form.
 */
package ru.tordeza.fuelup.presentation.auth.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface OnboardingView : MvpView {

    fun changeSlide(newSlide: Int)
    fun initSlide(position: Int)
    fun updateIndicators(position: Int)
    fun hideSkipButton()
}
