// Stand-in for Huawei Mobile Services location (com.huawei.hms.location): the fused client serves the fixes of the platform LocationManager (members LocationProvider calls).
package com.huawei.hms.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.huawei.hmf.tasks.Task

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = FusedLocationProviderClient(context)
}

class FusedLocationProviderClient internal constructor(private val context: Context) {

    private val manager = context.getSystemService(LocationManager::class.java)
    private val updates = mutableMapOf<LocationCallback, Updates>()

    private fun permitted() = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    private fun enabledProviders() = manager.getProviders(true) - LocationManager.PASSIVE_PROVIDER

    private fun newestFix() = enabledProviders().mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }

    /** The newest last-known fix of the enabled providers. */
    val lastLocation: Task<Location>
        get() {
            if (!permitted()) return Task.failed(SecurityException("No location permission"))
            return newestFix()?.let { Task.succeeded(it) } ?: Task.failed(IllegalStateException("No location known"))
        }

    fun requestLocationUpdates(request: LocationRequest?, callback: LocationCallback?, looper: Looper): Task<Void?> {
        if (!permitted()) return Task.failed(SecurityException("No location permission"))
        if (enabledProviders().isEmpty()) return Task.failed(IllegalStateException("Location is turned off"))
        updates.remove(callback!!)?.stop()
        updates[callback] = Updates(request!!.interval, callback, looper)
        return Task.succeeded(null)
    }

    fun removeLocationUpdates(callback: LocationCallback?): Task<Void?> {
        updates.remove(callback)?.stop()
        return Task.succeeded(null)
    }

    /**
     * One callback's updates: the newest known fix goes to it at once, as a fused provider hands its current fix to a new
     * request, then each fix of the device's providers, and its availability (an enabled provider
     * that has a fix) is reported when it changes, first once an interval has passed on the wall clock (the services'
     * own time, which the app's 10 s checks also read).
     */
    private inner class Updates(private val interval: Long, private val callback: LocationCallback, looper: Looper) :
        LocationListener {
        private val handler = Handler(looper)
        private val since = System.currentTimeMillis()
        private var available: Boolean? = null
        private val check = object : Runnable {
            override fun run() {
                val left = since + interval - System.currentTimeMillis()
                if (left > 0) handler.postDelayed(this, left) else report()
            }
        }

        init {
            (manager.allProviders - LocationManager.PASSIVE_PROVIDER).forEach {
                manager.requestLocationUpdates(it, interval, 0f, this, looper)
            }
            handler.postDelayed(check, interval)
            newestFix()?.let { fix -> handler.post { callback.onLocationResult(LocationResult(fix)) } }
        }

        fun stop() {
            manager.removeUpdates(this)
            handler.removeCallbacksAndMessages(null)
        }

        private fun report() {
            val now = newestFix() != null
            if (now != available) {
                available = now
                callback.onLocationAvailability(LocationAvailability(now))
            }
        }

        override fun onLocationChanged(location: Location) {
            callback.onLocationResult(LocationResult(location))
            if (available != null) report()
        }

        override fun onProviderEnabled(provider: String) {
            if (available != null) report()
        }

        override fun onProviderDisabled(provider: String) {
            if (available != null) report()
        }
    }
}

class LocationRequest {
    var interval: Long = 0
    var fastestInterval: Long = 0
    var priority: Int = PRIORITY_BALANCED_POWER_ACCURACY

    companion object {
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create(): LocationRequest = LocationRequest()
    }
}

open class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult?) {
    }

    open fun onLocationAvailability(locationAvailability: LocationAvailability?) {
    }
}

class LocationResult(val lastLocation: Location?)

class LocationAvailability(val isLocationAvailable: Boolean)
