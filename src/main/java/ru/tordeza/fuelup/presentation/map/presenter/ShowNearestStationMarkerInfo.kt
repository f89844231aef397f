/*
 * Suspend block that asks the presenter to show marker info for the station captured at
 * construction, passing true; the scope is unused.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import kotlinx.coroutines.CoroutineScope
import ru.tordeza.fuelup.model.entity.station.Station

internal class ShowNearestStationMarkerInfo(
    private val presenter: MapScreenPresenter,
    private val nearestStation: Station
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.onMarkerInfoNeedShow(nearestStation.id, true)
    }
}
