/*
 * Maps a network to the connection and restriction codes of NetworkConnectionStatus, with one
 * overload for NetworkCapabilities and one for the deprecated NetworkInfo.
 */
@file:JvmName("NetworkConnectionStatusKt")

package ru.alneria.sdk.platform

import android.net.ConnectivityManager.TYPE_ETHERNET
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

internal fun getConnectionType(networkCapabilities: NetworkCapabilities): Int {
    // Checks run in a fixed order, so a network with both Wi-Fi and cellular transports yields
    // CONNECTION_TYPE_WIFI (1), and one with none of the three yields UNKNOWN (3).
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return NetworkConnectionStatus.CONNECTION_TYPE_WIRED
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NetworkConnectionStatus.CONNECTION_TYPE_WIFI
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NetworkConnectionStatus.CONNECTION_TYPE_CELLULAR
    return NetworkConnectionStatus.CONNECTION_TYPE_UNKNOWN
}

@Suppress("DEPRECATION")
internal fun getConnectionType(networkInfo: NetworkInfo): Int {
    return when (networkInfo.type) {
        TYPE_MOBILE -> NetworkConnectionStatus.CONNECTION_TYPE_CELLULAR
        TYPE_WIFI -> NetworkConnectionStatus.CONNECTION_TYPE_WIFI
        TYPE_ETHERNET -> NetworkConnectionStatus.CONNECTION_TYPE_WIRED
        else -> NetworkConnectionStatus.CONNECTION_TYPE_UNKNOWN
    }
}

internal fun getRestrictionType(networkCapabilities: NetworkCapabilities): Int {
    // Restricted and roaming networks are checked first, then unmetered ones. Roaming is checked
    // only on API 28+ and temporary unmetering only on API 30+. For example, an unrestricted,
    // non-roaming, metered cellular network on API 29 falls through to EXPENSIVE (1).
    if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)) return NetworkConnectionStatus.RESTRICTION_TYPE_RESTRICTED
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING))
            return NetworkConnectionStatus.RESTRICTION_TYPE_RESTRICTED
    if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) return NetworkConnectionStatus.RESTRICTION_TYPE_UNLIMITED
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED))
            return NetworkConnectionStatus.RESTRICTION_TYPE_UNLIMITED
    return NetworkConnectionStatus.RESTRICTION_TYPE_EXPENSIVE
}

@Suppress("DEPRECATION")
internal fun getRestrictionType(networkInfo: NetworkInfo, isMetered: Boolean): Int {
    // A disconnected or roaming network counts as restricted before the metered flag is looked at.
    if (!networkInfo.isConnected || networkInfo.isRoaming) return NetworkConnectionStatus.RESTRICTION_TYPE_RESTRICTED
    return if (isMetered) NetworkConnectionStatus.RESTRICTION_TYPE_EXPENSIVE else NetworkConnectionStatus.RESTRICTION_TYPE_UNLIMITED
}
