package ru.alneria.sdk.positioning.radar.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface

/**
 * Data collector to retrieve the IP address of the device on current active connection.
 *
 * @param context Android application context.
 */
internal class IpAddressDataCollector(
    context: Context
) : DataCollector<String> {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun getIpAddress(network: Network?): String? {
        // A null network, e.g. no default connection, yields null without querying link
        // properties.
        if (network == null) return null

        val linkProperties = connectivityManager.getLinkProperties(network)
        val allAddresses = linkProperties?.linkAddresses?.mapNotNull { it.address }
        val privateIpv4Addresses = allAddresses
            ?.filterNot {
                // Drops loopback, link-local and every IPv6 address, so only an IPv4 address can
                // be returned.
                it.isLoopbackAddress ||
                        it.isLinkLocalAddress ||
                        it is Inet6Address
            }
        return privateIpv4Addresses?.firstOrNull()?.hostAddress
    }

    private fun getLegacyIpAddress(): String? {
        try {
            val allAddresses: List<InetAddress>? = NetworkInterface.getNetworkInterfaces()?.toList()
                ?.flatMap { networkInterface ->
                    networkInterface.inetAddresses.toList()
                }

            val privateIpv4Addresses = allAddresses?.filterNot {
                it.isLoopbackAddress ||
                        it.isLinkLocalAddress ||
                        it is Inet6Address
            }

            return privateIpv4Addresses?.firstOrNull()?.hostAddress
        } catch (_: Exception) {
            return null
        }
    }

    /**
     * @return IP address in format "1.1.1.1" or null if it cannot be determined for the active connection.
     */
    override fun collect(): String? {
        val activeNetwork = connectivityManager.activeNetwork

        // Try to get address from default connection
        val address = getIpAddress(activeNetwork)
        if (address != null) return address

        return null
    }

    override fun requiredPermissions(): List<String> = listOf()

    override fun hasPermissions(): Boolean = true
}
