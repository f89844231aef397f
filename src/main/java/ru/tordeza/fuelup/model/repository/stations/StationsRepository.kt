/*
 * Declares the station lookups the app needs: by a coordinate pair, by bounds or by text query,
 * plus setters for the user location and selected filter ids.
 */
package ru.tordeza.fuelup.model.repository.stations

import android.location.Location
import ru.tordeza.fuelup.model.entity.station.Station

interface StationsRepository {

    suspend fun getStationsByLocation(location: Pair<Double, Double>): List<Station>

    suspend fun getStationsByBoundsQuery(bounds: List<List<Double>>): List<Station>

    suspend fun getStationsByQuery(query: String): List<Station>

    fun updateUserLocation(location: Location)

    fun updateFilters(filters: List<Int>)
}
