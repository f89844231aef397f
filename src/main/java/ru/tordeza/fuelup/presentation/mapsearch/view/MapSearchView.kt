/*
 * Declares the map search screen's commands. The interface-level AddToEndSingleStrategy keeps the
 * latest call of each for replay, while hideKeyboard opts into SkipStrategy so it is never
 * replayed.
 */
package ru.tordeza.fuelup.presentation.mapsearch.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.tordeza.fuelup.model.entity.station.Station

@StateStrategyType(AddToEndSingleStrategy::class)
interface MapSearchView : MvpView {

    /**
     * Скрыть клавиатуру
     */
    @StateStrategyType(SkipStrategy::class)
    fun hideKeyboard()

    /**
     * Отобразить список АЗС на экране
     */
    fun showGasStations(stations: List<Station>)

    /**
     * Обновить текст в строке поиска
     */
    fun updateSearchField(searchText: String)
}
