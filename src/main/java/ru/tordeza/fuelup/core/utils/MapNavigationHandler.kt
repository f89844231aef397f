/*
 * Builds a system chooser listing the installed apps that handle a geo: URI for a coordinate,
 * giving each app its own package-bound intent. Yandex packages are left out. Google Maps gets a
 * navigation URI, 2GIS gets a route-search link, and other apps get the plain geo: URI. The first
 * intent becomes the chooser target and the rest become initial intents; null is returned when no
 * app qualifies.
 */
package ru.tordeza.fuelup.core.utils

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.util.ArrayList
import java.util.Locale
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.actionViewIntent

class MapNavigationHandler(
    val context: Context,
) {

    fun createGeoIntentChooser(latitude: Double, longitude: Double): Intent? {
        val resources = context.resources
        // Locale.ENGLISH keeps a dot as the decimal separator, so 55.75, 37.62 formats as
        // geo:55.750000,37.620000.
        val geoUri = String.format(Locale.ENGLISH, "geo:%f,%f", latitude, longitude)

        val geoIntent = actionViewIntent(geoUri)
        val activities = context.packageManager.queryIntentActivities(geoIntent, 0)

        val intents: MutableList<Intent> = ArrayList()
        for (i in activities.indices) {
            val packageName = activities[i].activityInfo.packageName
            if (!isYandexIntent(packageName)) {
                var intent = actionViewIntent(geoUri).apply {
                    setPackage(packageName)
                }
                if (isGoogleMapIntent(packageName)) {
                    val navigationUri =
                        String.format(Locale.ENGLISH, "google.navigation:q=%f,%f", latitude, longitude)
                    intent = actionViewIntent(navigationUri).apply {
                        setPackage(packageName)
                    }
                } else if (isDoubleGisIntent(packageName)) {
                    // Here the order is longitude then latitude, the reverse of the geo and
                    // navigation URIs, and Kotlin's default Double text is used instead of %f.
                    intent = actionViewIntent("dgis://2gis.ru/routeSearch/to/$longitude,$latitude/go")
                        .apply {
                            setPackage(packageName)
                        }
                }
                intents.add(intent)
            }
        }

        if (intents.size > 0) {
            val initialIntent = intents.removeAt(0)

            val chooser = Intent.createChooser(initialIntent, resources.getText(R.string.choose_app))
            if (intents.size > 0) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray<Parcelable>())
            }
            return chooser
        }

        return null
    }

    private fun isGoogleMapIntent(packageName: String): Boolean = packageName.contains("google") && packageName.contains("maps")

    private fun isYandexIntent(packageName: String): Boolean = packageName.contains("yandex")

    /**
     * Any package name containing "gis" matches, and this test runs only after the Google Maps
     * check has failed.
     */
    private fun isDoubleGisIntent(packageName: String): Boolean = packageName.contains("gis")
}
