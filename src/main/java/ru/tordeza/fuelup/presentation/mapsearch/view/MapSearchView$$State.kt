/*
 * Records each MapSearchView call as a command in Moxy's view-state queue and forwards it to every
 * attached view, so that views attaching later can be replayed the saved state. Each override
 * builds its command and passes it to viewCommands.beforeApply so its strategy can store it. It
 * returns early when no view is attached; otherwise it calls the method on each view and then
 * afterApply. The station list and search text use AddToEndSingleStrategy, so only the latest of
 * each is kept, while hiding the keyboard uses SkipStrategy and is dropped.
 */
package ru.tordeza.fuelup.presentation.mapsearch.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.tordeza.fuelup.model.entity.station.Station

// Moxy resolves the view state by this exact class name
class `MapSearchView$$State` : MvpViewState<MapSearchView>(), MapSearchView {

    override fun showGasStations(stations: List<Station>) {
        val command = ShowGasStationsCommand(stations)
        viewCommands.beforeApply(command)

        // With no view attached, beforeApply has already queued the command, so it still reaches
        // views that attach later unless its strategy skipped it.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showGasStations(stations)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowGasStationsCommand internal constructor(
        val stations: List<Station>
    ) : ViewCommand<MapSearchView>("showGasStations", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MapSearchView) {
            view.showGasStations(stations)
        }
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.hideKeyboard()
        }

        viewCommands.afterApply(command)
    }

    inner class HideKeyboardCommand internal constructor() :
        ViewCommand<MapSearchView>("hideKeyboard", SkipStrategy::class.java) {

        override fun apply(view: MapSearchView) {
            view.hideKeyboard()
        }
    }

    override fun updateSearchField(searchText: String) {
        val command = UpdateSearchFieldCommand(searchText)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.updateSearchField(searchText)
        }

        viewCommands.afterApply(command)
    }

    inner class UpdateSearchFieldCommand internal constructor(
        val searchText: String
    ) : ViewCommand<MapSearchView>("updateSearchField", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MapSearchView) {
            view.updateSearchField(searchText)
        }
    }
}
