/*
 * Suspend block passing a copy of the presenter's current stations to updateStationsOnMap with
 * true; toList snapshots them when it runs.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import kotlinx.coroutines.CoroutineScope

internal class UpdateNearestStationsOnMap(private val presenter: MapScreenPresenter) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.updateStationsOnMap(presenter.stations.toList(), true)
    }
}
