/*
 * Turns any broadcast it receives into an app-level one. It checks whether the active network is
 * connected and sends an intent with action STATE_PROVIDER_ACTION that carries that Boolean under
 * STATE_KEY.
 */
package ru.tordeza.fuelup.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkStateChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val stateIntent = Intent(STATE_PROVIDER_ACTION)
        val value = isNetworkAvailable(context)
        stateIntent.putExtra(STATE_KEY, value)
        context?.sendBroadcast(stateIntent)
    }

    private fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A missing active network and a network that is not connected both yield false.
        return activeNetwork?.isConnected == true
    }

    companion object {
        const val STATE_KEY = "STATE_KEY"
        const val STATE_PROVIDER_ACTION = "STATE_PROVIDER_ACTION"
    }
}
