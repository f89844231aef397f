/*
 * Declares the commands a presenter sends to the PIN screen, each tagged with a Moxy strategy that
 * decides how the call is queued and replayed to a view that attaches later.
 */
package ru.tordeza.fuelup.presentation.pin

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.tordeza.fuelup.ui.pin.flows.PinFragmentFlow

interface PinView: MvpView {

   @StateStrategyType(AddToEndSingleStrategy::class)
   fun setFlowType(flowType: Class<out PinFragmentFlow>)

   @StateStrategyType(AddToEndSingleStrategy::class)
   fun updateCodeState(length: Int)

   @StateStrategyType(AddToEndSingleStrategy::class)
   fun setNewStep(step: PinFragmentFlow)

   @StateStrategyType(AddToEndSingleStrategy::class)
   fun showErrorNotEqualCodes()

   @StateStrategyType(AddToEndSingleStrategy::class)
   fun hideError()

   @StateStrategyType(AddToEndSingleStrategy::class)
   fun showErrorRetryCount(count: Int)

   /**
    * One-shot strategy: the call runs once, either now or on the next attach, and is then dropped,
    * so recreating the screen does not start biometrics again.
    */
   @StateStrategyType(OneExecutionStateStrategy::class)
   fun startBiometrics()

}
