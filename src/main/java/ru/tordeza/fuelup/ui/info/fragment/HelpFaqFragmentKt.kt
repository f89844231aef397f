@file:JvmName("HelpFaqFragmentKt")

package ru.tordeza.fuelup.ui.info.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import androidx.core.net.toUri

fun Context.openTelegramBot(
    username: String = "SampleHelp_bot",
    startParam: String? = null
) {
    val deepLinkUri = buildString {
        append("tg://resolve?domain=").append(username)
        if (!startParam.isNullOrBlank()) append("&start=").append(startParam)
    }.toUri()

    // FLAG_ACTIVITY_NEW_TASK lets the intent start from a Context that is not an Activity.
    val deepLinkIntent = Intent(Intent.ACTION_VIEW, deepLinkUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(deepLinkIntent)
        return
    } catch (e: ActivityNotFoundException) {
        // No Telegram app installed: fall back to the web link below
    }

    val httpsUri = buildString {
        append("https://t.me/").append(username)
        if (!startParam.isNullOrBlank()) append("?start=").append(startParam)
    }.toUri()
    val httpsIntent = Intent(Intent.ACTION_VIEW, httpsUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(httpsIntent)
}
