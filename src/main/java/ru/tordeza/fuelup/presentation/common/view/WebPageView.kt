/*
 * Web page screen contract: progress toggles are dropped when no view sees them, while a page load
 * waits for a view and runs once.
 */
package ru.tordeza.fuelup.presentation.common.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface WebPageView : MvpView {

    fun toggleProgressBar(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun loadPage(url: String, extraHeaders: Map<String, String>)
}
