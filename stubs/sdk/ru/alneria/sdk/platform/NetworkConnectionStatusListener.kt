// Stand-in for the map SDK: told when the network connection status changes.
package ru.alneria.sdk.platform

interface NetworkConnectionStatusListener {
    fun onStatusChanged(status: NetworkConnectionStatus?)
}
