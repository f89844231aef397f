/*
 * Tracks the device's network and reports it to one NetworkConnectionStatusListener as a
 * NetworkConnectionStatus. activate stores the listener, registers the shared callback through
 * subscribe and sends an immediate status. deactivate unregisters the callback and drops the
 * listener. Each callback event is posted to the main looper, where getStatus reads the network's
 * capabilities and getCellularGeneration adds a generation number for cellular links. The
 * networkCallbackRegistered flag must match the real registration, because subscribe and
 * deactivate both branch on it.
 */
package ru.alneria.sdk.platform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat

import ru.alneria.sdk.Logger

internal class NetworkConnectionManager(private val applicationContext: Context) {

    private val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val telephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    private var listener: NetworkConnectionStatusListener? = null
    /**
     * True only between the register call in subscribe and the unregister in deactivate.
     */
    private var networkCallbackRegistered = false
    /**
     * One callback object is reused for every registration, so the same instance must be passed to
     * unregisterNetworkCallback.
     */
    private val networkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            postNetworkUpdate(network)
        }

        override fun onLost(network: Network) {
            postNetworkUpdate(network)
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            postNetworkUpdate(network)
        }

        @RequiresApi(Build.VERSION_CODES.O)
        override fun onUnavailable() {
            // Reports a null network, then calls subscribe, which returns at once while the
            // registered flag is still set.
            postNetworkUpdate(null)
            subscribe()
        }
    }

    private fun activate(listener: NetworkConnectionStatusListener) {
        // Only one listener is kept; the previous one is deactivated first so its registration is
        // removed before the new listener is stored.
        if (this.listener != null) {
            deactivate()
        }
        this.listener = listener
        subscribe()
        // Sends the first status synchronously on the caller's thread; without the permission the
        // network is null and getStatus yields the restricted, unknown-type status.
        listener.onStatusChanged(getStatus(if (hasDefaultNetworkCallbackAPI && hasAccessNetworkStatePermission()) connectivityManager.activeNetwork else null))
    }

    private fun deactivate() {
        // unregisterNetworkCallback rejects a callback that is not registered, so the flag guards
        // the call and is reset so that a later subscribe registers again.
        if (networkCallbackRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            networkCallbackRegistered = false
        }
        listener = null
    }

    private fun subscribe() {
        // Without the permission no callback is registered, and the listener only gets the status
        // sent by activate.
        if (!hasAccessNetworkStatePermission()) {
            Logger.w("Cannot subscribe to network connection status: no access network state permission")
            return
        }
        // ConnectivityManager rejects a second registration of the same callback object, so a
        // repeat call does nothing.
        if (networkCallbackRegistered) return
        if (hasDefaultNetworkCallbackAPI) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
        networkCallbackRegistered = true
    }

    private fun postNetworkUpdate(network: Network?) {
        // Network callbacks run off the main thread, so the listener call is posted to the main
        // thread. The listener and the status are both read when the post runs, so an update
        // queued before deactivate is dropped.
        Handler(Looper.getMainLooper()).post { listener?.onStatusChanged(getStatus(network)) }
    }

    private fun getStatus(network: Network?): NetworkConnectionStatus? {
        return if (hasAccessNetworkStatePermission()) {
            if (hasDefaultNetworkCallbackAPI) {
                NetworkConnectionStatus.fromNetworkCapabilities(
                    connectivityManager.getNetworkCapabilities(network),
                    getCellularGeneration(network)
                )
            } else {
                // This branch reads the active network rather than the given one; only the
                // generation lookup uses the parameter.
                @Suppress("DEPRECATION") NetworkConnectionStatus.fromNetworkInfo(
                    connectivityManager.activeNetworkInfo,
                    @Suppress("DEPRECATION") connectivityManager.isActiveNetworkMetered,
                    getCellularGeneration(network)
                )
            }
        } else {
            NetworkConnectionStatus(
                NetworkConnectionStatus.CONNECTION_TYPE_UNKNOWN,
                NetworkConnectionStatus.RESTRICTION_TYPE_RESTRICTED,
                null
            )
        }
    }

    private fun isUsingCellularNetwork(network: Network?): Boolean {

        return if (hasDefaultNetworkCallbackAPI) {
            // Ethernet and Wi-Fi are tested before cellular, so a network with both Wi-Fi and
            // cellular transports does not count as cellular.
            val info = connectivityManager.getNetworkCapabilities(network) ?: return false
            if (info.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return false
            if (info.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return false
            if (info.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return true
            return false
        } else {
            @Suppress("DEPRECATION") val info = connectivityManager.activeNetworkInfo ?: return false
            return info.type == ConnectivityManager.TYPE_MOBILE
        }
    }

    private fun getCellularGeneration(network: Network?) : Int? {
        // A generation is reported only for a non-null cellular network. 5G is checked first
        // because the type table below has no 5G entry.
        if (network == null) return null
        if (!isUsingCellularNetwork(network)) return null

        if (is5GConnected()) return 5
        // Reading dataNetworkType needs READ_PHONE_STATE. With it, NETWORK_TYPE_LTE maps to 4,
        // HSPA to 3, EDGE to 2, and any type not listed to null.
        if (ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) return null
        @Suppress("DEPRECATION")
        return when (telephonyManager.dataNetworkType) {
            TelephonyManager.NETWORK_TYPE_1xRTT -> 2
            TelephonyManager.NETWORK_TYPE_CDMA -> 2
            TelephonyManager.NETWORK_TYPE_EDGE -> 2
            TelephonyManager.NETWORK_TYPE_EHRPD -> 3
            TelephonyManager.NETWORK_TYPE_EVDO_0 -> 3
            TelephonyManager.NETWORK_TYPE_EVDO_A -> 3
            TelephonyManager.NETWORK_TYPE_EVDO_B -> 3
            TelephonyManager.NETWORK_TYPE_GPRS -> 2
            TelephonyManager.NETWORK_TYPE_GSM -> 2
            TelephonyManager.NETWORK_TYPE_HSDPA -> 3
            TelephonyManager.NETWORK_TYPE_HSPA -> 3
            TelephonyManager.NETWORK_TYPE_HSPAP -> 3
            TelephonyManager.NETWORK_TYPE_HSUPA -> 3
            TelephonyManager.NETWORK_TYPE_IDEN -> 2
            TelephonyManager.NETWORK_TYPE_IWLAN -> 4
            TelephonyManager.NETWORK_TYPE_LTE -> 4
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 3
            TelephonyManager.NETWORK_TYPE_UMTS -> 3
            else -> null
        }
    }

    private fun is5GConnected(): Boolean {
        // serviceState is read only on API 26+ and only when both coarse location and phone state
        // are granted; if any of these is missing, the result is false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        if (ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) return false
        if (ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) return false
        val state = try {
            telephonyManager.serviceState?.toString() ?: return false
        } catch (e: SecurityException) {
            val fineLocationGranted = ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            Logger.w("SecurityException while accessing serviceState (ACCESS_FINE_LOCATION granted=$fineLocationGranted): ${e.message}")
            return false
        }

        // 5G is detected from markers in the service state's text form
        return state.contains("nrState=CONNECTED") ||
            state.contains("nsaState=5") ||
            (state.contains("EnDc=true") && state.contains("5G Allocated=true"))
    }

    private fun hasAccessNetworkStatePermission(): Boolean {
        return ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        /**
         * Fixed at true, so subscribe, getStatus and isUsingCellularNetwork take their
         * default-callback and NetworkCapabilities branches.
         */
        private val hasDefaultNetworkCallbackAPI = true
    }
}
