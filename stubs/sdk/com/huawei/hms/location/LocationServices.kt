// Stand-in for Huawei Mobile Services location (com.huawei.hms.location): the members LocationProvider calls. No HMS here.
package com.huawei.hms.location

import android.content.Context
import android.location.Location
import android.os.Looper
import com.huawei.hmf.tasks.Task

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = FusedLocationProviderClient()
}

class FusedLocationProviderClient internal constructor() {

    val lastLocation: Task<Location> get() = Task.unavailable()

    fun requestLocationUpdates(request: LocationRequest?, callback: LocationCallback?, looper: Looper): Task<Void> =
        Task.unavailable()

    fun removeLocationUpdates(callback: LocationCallback?): Task<Void> = Task.unavailable()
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
