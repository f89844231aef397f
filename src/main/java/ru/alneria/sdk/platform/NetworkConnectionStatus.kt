/*
 * Holds a snapshot of a network as an integer connection code, an integer restriction code and an
 * optional cellular generation, built from either NetworkCapabilities or legacy NetworkInfo.
 */
package ru.alneria.sdk.platform

import android.net.NetworkCapabilities
import android.net.NetworkInfo

data class NetworkConnectionStatus(
    val connection: Int,
    val restriction: Int,
    val cellularGeneration: Int?
) {
    companion object {
        /**
         * Both factories return null instead of a status when their input is null; the top-level
         * helpers do the classification.
         */
        fun fromNetworkInfo(networkInfo: NetworkInfo?, is_metered: Boolean, cellularGeneration: Int?): NetworkConnectionStatus? {
            return networkInfo?.let { NetworkConnectionStatus(getConnectionType(networkInfo), getRestrictionType(networkInfo, is_metered), cellularGeneration) }
        }

        fun fromNetworkCapabilities(networkCapabilities: NetworkCapabilities?, cellularGeneration: Int?): NetworkConnectionStatus? {
            return networkCapabilities?.let { NetworkConnectionStatus(getConnectionType(networkCapabilities), getRestrictionType(networkCapabilities), cellularGeneration) }
        }

        /**
         * Connection codes run from 0 to 3 and restriction codes from 0 to 2.
         */
        const val CONNECTION_TYPE_WIRED = 0
        const val CONNECTION_TYPE_WIFI = 1
        const val CONNECTION_TYPE_CELLULAR = 2
        const val CONNECTION_TYPE_UNKNOWN = 3

        const val RESTRICTION_TYPE_UNLIMITED = 0
        const val RESTRICTION_TYPE_EXPENSIVE = 1
        const val RESTRICTION_TYPE_RESTRICTED = 2
    }
}
