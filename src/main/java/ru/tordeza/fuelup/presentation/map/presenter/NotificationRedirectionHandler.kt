/*
 * Turns a notification into an action. The companion copies the intent's extras into the shared
 * NotificationRedirectionData holder. A later handle call reads that holder, asks the resolver to
 * open a screen or refresh stations depending on the type, and then calls clearData. So
 * parseDataFromIntent must run before handle.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import android.content.Intent
import android.text.TextUtils
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.di.NotificationRedirectionData

class NotificationRedirectionHandler {
    fun handle(resolver: NotificationRedirectionResolver) {
        val type = NotificationRedirectionData.type
        val id = NotificationRedirectionData.id
        val url = NotificationRedirectionData.url

        // Routes the pending notification to its screen or refreshes stations
        when (type) {
            "order_finished" -> {
                if (!TextUtils.isEmpty(id)) {
                    resolver.navigateToScreen(type, Screens.Screen.refuelingFinished(id))
                }
            }
            "order_cheque", "refund" -> {
                if (!TextUtils.isEmpty(url)) {
                    resolver.navigateToScreen(type, Screens.Screen.baseWebPage(url, R.string.check, true, false))
                }
            }
            "news", "promo", "update" -> {
                if (!TextUtils.isEmpty(url)) {
                    resolver.navigateToScreen(type, Screens.Screen.baseWebPage(url, 0, false, true))
                }
            }
            "stations" -> {
                if (!TextUtils.isEmpty(id)) {
                    resolver.updateStation(id)
                } else {
                    resolver.updateAllStations()
                }
            }
        }
        // Runs for every type, including unknown ones and cases skipped because the id or url is
        // empty.
        NotificationRedirectionData.clearData()
    }

    companion object {
        fun parseDataFromIntent(intent: Intent) {
            // Missing extras become empty strings, which handle treats as absent.
            val type = intent.getStringExtra("type") ?: ""
            val id = intent.getStringExtra("id") ?: ""
            val url = intent.getStringExtra("url") ?: ""
            // Only the text "true", in any letter case, gives true; a missing or different value
            // gives false.
            val flash = intent.getStringExtra("flash")?.toBoolean() ?: false

            NotificationRedirectionData.type = type
            NotificationRedirectionData.id = id
            NotificationRedirectionData.url = url
            NotificationRedirectionData.flash = flash
        }
    }
}
