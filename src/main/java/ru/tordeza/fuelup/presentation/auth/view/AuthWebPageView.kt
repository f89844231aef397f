/*
 * Declares the auth web page view. Its calls default to SkipStrategy and are lost when no view is
 * attached, while loadPage is delivered once.
 */
package ru.tordeza.fuelup.presentation.auth.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Интерфейс отображения для веб-страницы авторизации
 */
@StateStrategyType(value = SkipStrategy::class)
interface AuthWebPageView : MvpView {
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun loadPage(url: String)

    fun toggleProgressBar(show: Boolean)
}
