// Stand-in for the map SDK: the SDK context that DGis.initialize returns; it activates the registered location source once a map shows the user's location.
package ru.alneria.sdk

import android.location.Location
import ru.alneria.sdk.positioning.DesiredAccuracy
import ru.alneria.sdk.positioning.LocationChangeListener
import ru.alneria.sdk.positioning.LocationSource

class Context internal constructor(internal val androidContext: android.content.Context) {
    private var locationSource: LocationSource? = null
    private var locationRequested = false

    private val locationListener = object : LocationChangeListener {
        override fun onLocationChanged(locations: Array<Location>) {
        }

        override fun onAvailabilityChanged(availability: Boolean) {
        }
    }

    internal fun registerLocationSource(source: LocationSource) {
        if (source === locationSource) return
        if (locationRequested) locationSource?.deactivate()
        locationSource = source
        if (locationRequested) activate(source)
    }

    internal fun requestLocation() {
        if (locationRequested) return
        locationRequested = true
        locationSource?.let { activate(it) }
    }

    private fun activate(source: LocationSource) {
        source.activate(locationListener)
        source.setDesiredAccuracy(DesiredAccuracy.HIGH)
    }
}
