/*
 * Declares the calls the refueling-process presenter can make on its screen, combined with the
 * fueling-status handler view's calls.
 */
package ru.tordeza.fuelup.presentation.refuelingprocess

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.presentation.confirmation.FuelingStatusHandlerView

/**
 * Sets AddToEndSingleStrategy as the default for every method declared here, the same strategy
 * each command in the view state uses.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface RefuelingProcessView : MvpView, FuelingStatusHandlerView {
    fun setOrderParamsData(orderParams: FuelOrderParams)
    fun setMessage(type: String, pumpsPing: Boolean, message: String)
    fun showRefuelingCompletedNotFull(message: String)
    fun toggleLoadingProgress(show: Boolean)
    fun showStationReadyStatus()
    fun showFuelingStatus()
    fun showCancelingError()
    fun hideCancelingError()
}
