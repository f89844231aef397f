/*
 * Declares the network error screen's single call, initView, which is queued with
 * AddToEndSingleStrategy for replay to a later view.
 */
package ru.tordeza.fuelup.presentation.auth.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Интерфейс отображения для экрана ошибки сети
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface NetworkErrorView : MvpView {
    fun initView()
}
