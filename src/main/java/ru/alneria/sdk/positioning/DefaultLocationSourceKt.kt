@file:JvmName("DefaultLocationSourceKt")

package ru.alneria.sdk.positioning

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.app.ActivityCompat

/**
 * Checks if location is available.
 * Location available if permission is granted and location provider is enabled.
 *
 * @return true if location is available
 */
internal fun Context.isLocationAvailable(): Boolean {

    fun hasPermission(context: Context, permission: String) =
        ActivityCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED

    // Either the fine or the coarse permission is enough.
    if (!hasPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) && !hasPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    ) {
        return false
    }

    val locationManager =
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the network and GPS providers count; other providers being enabled does not make
    // location available.
    return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
