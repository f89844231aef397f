/*
 * Receives the handler's requests: open a screen for a notification type, or refresh one or all
 * stations.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import com.github.terrakok.cicerone.Screen

interface NotificationRedirectionResolver {
    fun navigateToScreen(type: String, screen: Screen)
    fun updateAllStations()
    fun updateStation(id: String)
}
