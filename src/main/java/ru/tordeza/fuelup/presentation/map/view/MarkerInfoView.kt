/*
 * Declares one view call that shows a GasStationLocationRealm, delivered once per call under the
 * interface-wide OneExecutionStateStrategy.
 */
package ru.tordeza.fuelup.presentation.map.view

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.tordeza.fuelup.model.entity.realm.GasStationLocationRealm

@StateStrategyType(OneExecutionStateStrategy::class)
interface MarkerInfoView : MvpView {

    fun showStationInfo(stationLocation: GasStationLocationRealm)
}
