/*
 * Reports the carrier name, IP address and connection type as strings. Each method returns "" when
 * a permission, system service or value is missing. getIpAddress first calls getNetworkType and
 * picks its source from the result, using Wi-Fi connection info for "WIFI" and a scan of network
 * interfaces for "CELLULAR". Exceptions it catches are logged through settings.logger and turned
 * into "".
 */
package org.koin.generated.DefaultKy

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import java.net.NetworkInterface
import java.net.SocketException

// Сведения о сети: оператор, IP-адрес и тип соединения (WIFI, CELLULAR, либо "")
internal class NetworkInfoProvider(
    private val context: Context,
    private val settings: NetworkSettings,
) : NetworkDetails {

    fun getOperatorName(): String {
        // Without READ_PHONE_STATE the telephony service is never queried.
        if (!context.hasPermission(Manifest.permission.READ_PHONE_STATE)) return ""
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return telephonyManager?.networkOperatorName ?: ""
    }

    fun getIpAddress(): String {
        return when (getNetworkType()) {
            "WIFI" -> {
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                val wifiInfo =
                    if (wifiManager != null && context.hasWifiStatePermission()) {
                        // Reading connectionInfo can throw SecurityException, so it is logged and
                        // treated as no info, and the result becomes "".
                        try {
                            wifiManager.connectionInfo
                        } catch (e: SecurityException) {
                            settings.logger.error("NetworkProvider", e)
                            null
                        }
                    } else {
                        null
                    }
                wifiInfo?.ipAddress?.formatIpAddress() ?: ""
            }
            "CELLULAR" -> {
                // This returns the first non-loopback address over all interfaces in enumeration
                // order. That can be an IPv6 address or one from an interface other than the
                // cellular one.
                try {
                    NetworkInterface.getNetworkInterfaces()?.asSequence()
                        ?.flatMap { it.inetAddresses.asSequence() }
                        ?.firstOrNull { !it.isLoopbackAddress }
                        ?.hostAddress ?: ""
                } catch (e: SocketException) {
                    settings.logger.error("NetworkProvider", e)
                    ""
                }
            }
            else -> ""
        }
    }

    fun getNetworkType(): String {
        if (!context.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) return ""
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return ""

        // The networks are checked in order, and the first one reporting a Wi-Fi or cellular
        // transport decides the result. Within one network, Wi-Fi is checked before cellular.
        val networks = connectivityManager.allNetworks
        var networkType: String? = null
        if (networks.isNotEmpty()) {
            for (network in networks) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                val type = when {
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "WIFI"
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "CELLULAR"
                    else -> null
                }
                if (type != null) {
                    networkType = type
                    break
                }
            }
        }
        if (networkType != null) return networkType
        // This fallback covers an empty network list or networks with neither transport, and maps
        // the active network's legacy type.
        val activeNetwork = connectivityManager.activeNetworkInfo
        return when (activeNetwork?.type) {
            ConnectivityManager.TYPE_WIFI -> "WIFI"
            ConnectivityManager.TYPE_MOBILE -> "CELLULAR"
            else -> ""
        }
    }

    private fun Int.formatIpAddress(): String {
        return "${this and 0xff}.${(this shr 8) and 0xff}.${(this shr 16) and 0xff}.${(this shr 24) and 0xff}"
    }

    private fun Context.hasWifiStatePermission(): Boolean {
        // Any exception from the permission check counts as the permission being absent.
        return try {
            hasPermission(Manifest.permission.ACCESS_WIFI_STATE)
        } catch (e: Exception) {
            false
        }
    }
}
