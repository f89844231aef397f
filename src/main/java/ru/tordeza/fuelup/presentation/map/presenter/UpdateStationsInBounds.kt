/*
 * Suspend block that hands the station list fixed at construction to updateStationsOnMap with
 * false, ignoring its scope argument.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import kotlinx.coroutines.CoroutineScope
import ru.tordeza.fuelup.model.entity.station.Station

internal class UpdateStationsInBounds(
    private val presenter: MapScreenPresenter,
    private val stationsList: List<Station>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.updateStationsOnMap(stationsList, false)
    }
}
