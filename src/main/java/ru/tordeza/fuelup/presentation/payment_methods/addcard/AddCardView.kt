/*
 * Declares the two screen actions the presenter drives, and SkipStrategy means neither call is
 * replayed to a view that attaches later.
 */
package ru.tordeza.fuelup.presentation.payment_methods.addcard

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface AddCardView: MvpView {

    fun toggleProgress(show: Boolean)

    fun goToAddingConfirmation(url: String, post: String)
}
