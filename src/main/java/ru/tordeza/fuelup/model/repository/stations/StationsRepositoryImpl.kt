/*
 * Fetches gas stations from FuelUpApi and maps each response to the Station domain type. Two
 * pieces of mutable state shape the results: the last user location, sent with text searches, and
 * the selected filter group ids, which mark bounds results as matching or not. The filter ids are
 * replaced both by the filter stream subscribed at construction and by updateFilters, so whichever
 * runs last wins. Every lookup turns any exception into an empty list after printing the stack
 * trace.
 */
package ru.tordeza.fuelup.model.repository.stations

import android.location.Location
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.api.BaseApiServer
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.api.models.request.BoundsPostBody
import ru.tordeza.fuelup.model.data.api.models.request.LocationBody
import ru.tordeza.fuelup.model.data.api.models.request.SearchBody
import ru.tordeza.fuelup.model.data.api.models.response.station.toDomain
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.entity.station.Station
import ru.tordeza.fuelup.model.repository.station.StationRepository

class StationsRepositoryImpl(
    rep: StationRepository,
    private val api: FuelUpApi,
    authProvider: AuthProvider,
    resourceManager: ResourceManager,
    analyticsTracker: IAnalyticsTracker
) : BaseApiServer(authProvider, resourceManager, analyticsTracker), StationsRepository {

    /**
     * Stays null until updateUserLocation runs; while null, searches send no location.
     */
    private var userLocation: Location? = null

    private val filtersList = mutableListOf<Int>()

    init {
        // Subscribed once for the repository's lifetime; each emission replaces the whole filter
        // list with the selected groups instead of merging them.
        rep.getFiltersList().subscribe(
            {
                filtersList.clear()
                filtersList.addAll(it.selectedFilters.groups)
            },
            {
                // errors are ignored, the filter list stays as it is
            },
        )
    }

    override suspend fun getStationsByLocation(location: Pair<Double, Double>): List<Station> {
        return try {
            val body = LocationBody(listOf(location.first, location.second))

            // Only this lookup goes through authenticatedSingleApi from BaseApiServer; the bounds
            // and search calls use the api directly.
            authenticatedSingleApi(api.getStationsByLocation(body)).blockingGet()
                .map { it.toDomain() }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    override suspend fun getStationsByBoundsQuery(bounds: List<List<Double>>): List<Station> {
        return try {
            val body = BoundsPostBody(bounds, 1000)

            api.getStationsByBounds(body).blockingGet().map {
                val station = it.toDomain()
                // match is null with no filters selected, otherwise true when any price's
                // fuel group id is selected: filters [2, 5] and groups {5, null} give true.
                station.copy(
                    match = if (filtersList.isEmpty()) null
                    else !filtersList.intersect(
                        it.prices.map { price -> price.fuel.group?.id }.toSet()
                    )
                        .isEmpty()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    override suspend fun getStationsByQuery(query: String): List<Station> {
        return try {
            // With no user location yet the location field is null; otherwise latitude comes
            // before longitude.
            val body = SearchBody(query, userLocation?.run { listOf(latitude, longitude) })

            api.searchGasStations(body).blockingGet().map { it.toDomain() }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    override fun updateUserLocation(location: Location) {
        userLocation = location
    }

    /**
     * Replaces the list instead of merging; an empty list makes later bounds results carry a null
     * match.
     */
    override fun updateFilters(filters: List<Int>) {
        filtersList.clear()
        filtersList.addAll(filters)
    }

}
