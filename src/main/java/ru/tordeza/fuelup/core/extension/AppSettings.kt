package ru.tordeza.fuelup.core.extension

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View

import androidx.fragment.app.Fragment

fun actionViewIntent(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

/**
 * Opens this app's page in the system settings, where its permissions can be granted.
 */
fun openSettings(fragment: Fragment) {
    fragment.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
    )
}

fun Fragment.openLocationSettings() {
    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}

/**
 * The layout is drawn under a transparent status bar; views add the top inset themselves.
 */
fun setTransparentStatusBar(activity: Activity) {
    activity.window.apply {
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        statusBarColor = Color.TRANSPARENT
    }
}

@JvmName("setTransparentStatusBarOf")
fun Activity.setTransparentStatusBar() = setTransparentStatusBar(this)
