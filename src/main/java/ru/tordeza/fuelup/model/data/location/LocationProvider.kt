/*
 * Delivers device location from Google Play services or, when those are missing, Huawei Mobile
 * Services fused location. The init block picks one backend and builds only that backend's client,
 * request and callback; the other backend's fields stay null. Callers set the permission flag
 * through updatePermissionsGranted and register an OnClientListener before starting updates or
 * asking for the last location. Each fix from the callbacks is kept in currentLocation and passed
 * to the listener. Start and stop check service availability again on each call, and report the
 * running state through the OnLocationUpdatingListener they receive.
 */
package ru.tordeza.fuelup.model.data.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.huawei.hms.api.HuaweiApiAvailability

class LocationProvider(private val context: Context) {

    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    private val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10000

    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS: Long = UPDATE_INTERVAL_IN_MILLISECONDS / 2

    /**
     * Provides access to the Fused Location Provider API.
     */
    private var fusedLocationClientGms: FusedLocationProviderClient? = null
    /**
     * Huawei client, set only when Google Play services were unavailable at construction and
     * Huawei services were available.
     */
    private var fusedLocationClientHms: com.huawei.hms.location.FusedLocationProviderClient? = null

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private var locationRequestGms: LocationRequest? = null
    /**
     * Huawei request with the same interval and priority as the Google one.
     */
    private var locationRequestHms: com.huawei.hms.location.LocationRequest? = null

    /**
     * Callback for Location events.
     */
    private var locationCallbackGms: LocationCallback? = null
    /**
     * Huawei callback, registered and removed by the same instance so that stopping matches
     * starting.
     */
    private var locationCallbackHms: com.huawei.hms.location.LocationCallback? = null

    /**
     * Represents a geographical location.
     */
    private var currentLocation: Location? = null

    /**
     * Receives fixes and availability errors; while it is null, the safe calls drop results
     * silently.
     */
    private var userListener: OnClientListener? = null

    /**
     * Tracks the status of the location updates request.
     */
    private var requestingLocationUpdates: Boolean = false

    /**
     * Java callers see the getter as isPermissionsGranted().
     */
    @get:JvmName("isPermissionsGranted")
    var isPermissionsGranted = false

    /**
     * The JVM name differs because a method called setPermissionsGranted(boolean) would clash with
     * the property's generated setter.
     */
    @JvmName("updatePermissionsGranted")
    fun setPermissionsGranted(permissionsGranted: Boolean) {
        isPermissionsGranted = permissionsGranted
    }

    /**
     * Google is checked first, so it wins when both services exist. If neither exists, all clients
     * stay null and later start, stop and last-location calls skip their requests through the safe
     * calls.
     */
    init {
        if (isGmsAvailable()) {
            setupGmsClients()
        } else if (isHmsAvailable()) {
            setupHmsClients()
        }
    }

    /**
     * Only SUCCESS counts; any other status from the availability check is treated as unavailable.
     */
    private fun isGmsAvailable(): Boolean {
        val gmsAvailability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        return gmsAvailability == ConnectionResult.SUCCESS
    }

    private fun isHmsAvailable(): Boolean {
        val hmsAvailability = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
        return hmsAvailability == com.huawei.hms.api.ConnectionResult.SUCCESS
    }

    @SuppressLint("MissingPermission")
    private fun setupGmsClients() {
        /* Create a new instance of FusedLocationProviderClient */
        fusedLocationClientGms = LocationServices.getFusedLocationProviderClient(context)

        /* Set up the parameters of the location services */
        locationRequestGms = LocationRequest.create()
            .apply {
                interval = UPDATE_INTERVAL_IN_MILLISECONDS
                // Half of the 10000 ms interval, so updates come no more often than every 5000 ms.
                fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
                priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }

        /* Defines location request result callback methods. */
        locationCallbackGms = object : LocationCallback() {
            /* Receive location result updates. */
            override fun onLocationResult(locationResult: LocationResult) {
                /* Keep the last known location and pass it to the listener. */
                val lastLocation = locationResult.lastLocation
                // A result without a last location is ignored and the previous currentLocation is
                // kept.
                if (lastLocation != null) {
                    currentLocation = lastLocation
                    userListener?.updateUserLocation(lastLocation)
                }
            }

            /* Report an error when location becomes unavailable. */
            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                // Only loss of availability is reported; when location becomes available again,
                // the listener gets no call.
                if (!locationAvailability.isLocationAvailable) {
                    userListener?.onUpdateLocationError()
                }
            }
        }
    }

    /**
     * Mirrors setupGmsClients with the Huawei classes, whose callbacks take nullable arguments.
     */
    private fun setupHmsClients() {
        /* Create a new instance of FusedLocationProviderClient */
        fusedLocationClientHms =
            com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(context)

        /* Set up the parameters of the location services */
        locationRequestHms = com.huawei.hms.location.LocationRequest.create()
            .apply {
                interval = UPDATE_INTERVAL_IN_MILLISECONDS
                fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
                priority = com.huawei.hms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }

        /* Defines location request result callback methods. */
        locationCallbackHms = object : com.huawei.hms.location.LocationCallback() {
            /* Receive location result updates. */
            override fun onLocationResult(locationResult: com.huawei.hms.location.LocationResult?) {
                /* Keep the last known location and pass it to the listener. */
                locationResult?.let {
                    // Reached only for a non-null result; a result with no last location is
                    // skipped as in the Google callback.
                    val lastLocation = locationResult.lastLocation
                    if (lastLocation != null) {
                        currentLocation = lastLocation
                        userListener?.updateUserLocation(lastLocation)
                    }
                }
            }

            /* Report an error when location becomes unavailable. */
            override fun onLocationAvailability(locationAvailability: com.huawei.hms.location.LocationAvailability?) {
                locationAvailability?.let {
                    if (!locationAvailability.isLocationAvailable) {
                        userListener?.onUpdateLocationError()
                    }
                }
            }
        }
    }

    companion object

    /**
     * Without the permission flag this does nothing and the listener is not called. Otherwise it
     * sets the running flag and reports true before the request is issued, whatever its outcome,
     * since both task listeners are empty. Fixes arrive on the main looper.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(listener: OnLocationUpdatingListener) {
        if (isPermissionsGranted) {
            requestingLocationUpdates = true
            listener.setComplete(true)

            when {
                isGmsAvailable() -> {
                    // The request and callback are created together with this client, so the
                    // non-null assertions hold whenever the client exists. If services became
                    // available after construction, the client is null and the request is skipped.
                    fusedLocationClientGms?.requestLocationUpdates(
                        locationRequestGms!!,
                        locationCallbackGms!!,
                        Looper.getMainLooper()
                    )?.run {
                        addOnSuccessListener {
                            //do nothing
                        }
                        addOnFailureListener {
                            //do nothing
                        }
                    }
                }
                isHmsAvailable() -> {
                    fusedLocationClientHms?.requestLocationUpdates(
                        locationRequestHms,
                        locationCallbackHms,
                        Looper.getMainLooper()
                    )?.run {
                        addOnSuccessListener {
                            //do nothing
                        }
                        addOnFailureListener {
                            //do nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only after a start that passed the permission check, so a second stop in a row does
     * nothing. It reports false and removes the same callback instance that was registered.
     */
    fun stopLocationUpdates(listener: OnLocationUpdatingListener) {
        if (requestingLocationUpdates) {
            requestingLocationUpdates = false
            listener.setComplete(false)

            when {
                isGmsAvailable() -> {
                    fusedLocationClientGms?.removeLocationUpdates(locationCallbackGms!!)?.run {
                        addOnSuccessListener {
                            //do nothing
                        }
                        addOnFailureListener {
                            //do nothing
                        }
                    }
                }
                isHmsAvailable() -> {
                    fusedLocationClientHms?.removeLocationUpdates(locationCallbackHms)?.run {
                        addOnSuccessListener {
                            //do nothing
                        }
                        addOnFailureListener {
                            //do nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks once for the provider's cached last location and passes it to the listener. A null
     * location, as when no fix exists yet, is ignored, and currentLocation is not updated here.
     */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun updateLastUserLocation() {
        if (isPermissionsGranted) {
            when {
                isGmsAvailable() -> {
                    fusedLocationClientGms?.lastLocation?.run {
                        addOnSuccessListener { location: Location? ->
                            location?.let {
                                userListener?.updateUserLocation(it)
                            }
                        }
                        addOnFailureListener {
                            //do nothing
                        }
                    }
                }
                isHmsAvailable() -> {
                    fusedLocationClientHms?.lastLocation?.run {
                        // The Huawei task takes an explicitly typed OnSuccessListener, and a null
                        // location is skipped the same way as in the Google branch.
                        addOnSuccessListener(com.huawei.hmf.tasks.OnSuccessListener<Location?> { location ->
                            location?.let {
                                userListener?.updateUserLocation(it)
                            }
                        })
                        addOnFailureListener { e: Exception? ->
                            //do nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener, so only one receives updates at a time.
     */
    fun setOnUpdateUserLocationListener(listener: OnClientListener) {
        userListener = listener
    }
}
