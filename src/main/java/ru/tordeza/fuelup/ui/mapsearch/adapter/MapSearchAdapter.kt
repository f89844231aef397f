/*
 * Reuses BaseMapStationsAdapter as it is for the map search results list, passing the click
 * callback and marker icon provider straight through.
 */
package ru.tordeza.fuelup.ui.mapsearch.adapter

import ru.tordeza.fuelup.ui.common.BaseMapStationsAdapter
import ru.tordeza.fuelup.ui.map.fragment.MapMarkerIconProvider

class MapSearchAdapter(
    callback: BaseMapStationsAdapter.ItemClickCallback,
    mapMarkerIconProvider: MapMarkerIconProvider
) : BaseMapStationsAdapter(callback, mapMarkerIconProvider)
