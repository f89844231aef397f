/*
 * Declares the phone-entry screen calls. The interface-level AddToEndSingleStrategy means each
 * kind keeps its latest call for replay to a later view.
 */
package ru.tordeza.fuelup.presentation.auth.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Интерфейс отображения для представления [InputPhoneFragment]
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface InputPhoneView : MvpView {

    fun initView()

    fun restorePhone(phone: String)

    fun setNextButtonEnabled(enabled: Boolean)

    fun errorMessage(message: String)
}
