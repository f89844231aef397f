// Stand-in for the map SDK: receives taps on the map view.
package ru.alneria.sdk.map

interface TouchEventsObserver {
    fun onTap(point: ScreenPoint) {
    }
}
