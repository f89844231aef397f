/*
 * Drives the station search screen. On attach it puts the last saved query back into the view.
 * Each text change starts a background lookup and cancels the previous one. Results are sorted by
 * distance and shown on the main thread, where the query is saved. Back and selection both hide
 * the keyboard before leaving.
 */
package ru.tordeza.fuelup.presentation.mapsearch.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import moxy.InjectViewState
import moxy.presenterScope

import org.koin.core.component.inject

import ru.tordeza.fuelup.model.entity.settings.SettingsData
import ru.tordeza.fuelup.model.entity.station.Station
import ru.tordeza.fuelup.model.repository.stations.StationsRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter
import ru.tordeza.fuelup.presentation.mapsearch.view.MapSearchView

@InjectViewState
class MapSearchPresenter : BasePresenter<MapSearchView>() {

    private val interactor by inject<StationsRepository>()
    private val settingsDataProvider by inject<SettingsData>()

    private var stations: List<Station>? = null
    private var queryJob: Job? = null

    override fun attachView(view: MapSearchView) {
        super.attachView(view)
        init()
    }

    private fun init() {
        viewState.updateSearchField(settingsDataProvider.searchString)
    }

    fun onQueryTextChange(newText: String) {
        // Cancelling first means only the newest query reaches the view, so a slower stale lookup
        // cannot overwrite it.
        queryJob?.cancel()
        queryJob = presenterScope.launch(Dispatchers.IO) {
            val found = interactor.getStationsByQuery(newText)
            // A null result leaves the list, cache and saved query unchanged.
            found?.let { result ->
                val sortedResult = result.sortedBy { it.distance }
                withContext(Dispatchers.Main) {
                    // The cached list keeps repository order; only the displayed copy is sorted.
                    stations = result
                    viewState.showGasStations(sortedResult)
                    settingsDataProvider.searchString = newText
                }
            }
        }
    }

    fun onBackButtonClick() {
        viewState.hideKeyboard()
        router.exit()
    }

    fun sendSearchResult(resultCode: Int, station: Station) {
        viewState.hideKeyboard()
        router.exitWithResult(resultCode, station)
    }
}
