/*
 * Declares the commands a presenter sends to the Spasibo dialog, each tagged with a Moxy strategy
 * that decides how it is kept for views that attach later.
 */
package ru.tordeza.fuelup.presentation.spasibo

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface SpasiboDialogView : MvpView {

    /**
     * Only the latest progress state is kept, so a recreated view gets the spinner state once.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun toggleProgress(show: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun close()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun onSuccessRegistered()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onRegistrationError()
}
