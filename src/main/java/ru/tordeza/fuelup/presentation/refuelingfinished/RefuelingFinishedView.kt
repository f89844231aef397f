/*
 * Contract for the screen shown after refueling ends; commands default to SkipStrategy and are
 * dropped when no view is attached, except setOrderParamsData, whose latest call is kept.
 */
package ru.tordeza.fuelup.presentation.refuelingfinished

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.tordeza.fuelup.model.entity.FuelOrderParams

@StateStrategyType(SkipStrategy::class)
interface RefuelingFinishedView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setOrderParamsData(orderParams: FuelOrderParams)

    fun hideKeyboard()

    fun showReviewThanksView(onClose: () -> Unit)

    fun showProgressHolder(needShow: Boolean)
}
