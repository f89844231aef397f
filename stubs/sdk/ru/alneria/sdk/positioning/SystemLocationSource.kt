// Stand-in for the map SDK: locations from the platform LocationManager (GPS and network providers).
package ru.alneria.sdk.positioning

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

internal class SystemLocationSource(
    accuracy: DesiredAccuracy,
    context: Context,
    private val listener: LocationChangeListener,
    looper: Looper
) : LocationService, AutoCloseable {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        .filter { it in locationManager.allProviders }

    override var lastLocation: Location? = null
        private set

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            lastLocation = location
            listener.onLocationChanged(arrayOf(location))
        }

        override fun onProviderEnabled(provider: String) {
            listener.onAvailabilityChanged(true)
        }

        override fun onProviderDisabled(provider: String) {
            listener.onAvailabilityChanged(providers.any { locationManager.isProviderEnabled(it) })
        }
    }

    init {
        providers.forEach {
            locationManager.requestLocationUpdates(it, UPDATE_INTERVAL_MS, 0f, locationListener, looper)
        }
    }

    override fun close() {
        locationManager.removeUpdates(locationListener)
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 1000L
    }
}
