/*
 * Declares the code-entry screen calls. All of them default to AddToEndSingleStrategy and are
 * replayed, newest per kind, after reattaching, except setButtonNextEnabled, which is skipped when
 * no view is attached.
 */
package ru.tordeza.fuelup.presentation.auth.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Интерфейс отображения для представления [InputCodeFragment]
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface InputCodeView : MvpView {
    fun initView()

    fun resetCode()

    @StateStrategyType(value = SkipStrategy::class)
    fun setButtonNextEnabled(enabled: Boolean)

    fun showTimer()

    fun updateTimer(timeRemaining: Int)

    fun showCodeResend()

    fun setPhone(phone: String)
}
