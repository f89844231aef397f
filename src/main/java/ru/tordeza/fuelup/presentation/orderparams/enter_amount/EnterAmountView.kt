/*
 * Declares the amount screen's view commands. They default to AddToEndSingleStrategy for replay on
 * reattach, except hideKeyboard, which is skipped.
 */
package ru.tordeza.fuelup.presentation.orderparams.enter_amount

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface EnterAmountView : MvpView {

    fun close()

    @StateStrategyType(SkipStrategy::class)
    fun hideKeyboard()

    fun showProgress(show: Boolean)

}
