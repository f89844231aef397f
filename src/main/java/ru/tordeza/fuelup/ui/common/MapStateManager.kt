/*
 * Saves the map camera's position, zoom and tilt in a private SharedPreferences file and rebuilds
 * a CameraPosition from them later. saveMapState reads the live camera and writes all four values
 * with apply(). getSavedCameraPosition reads them back, using fixed defaults for any missing key.
 */
package ru.tordeza.fuelup.ui.common

import android.content.Context
import android.content.SharedPreferences

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Tilt
import ru.alneria.sdk.map.Zoom

class MapStateManager(context: Context) {
    private val mapStatePrefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after saving already sees the new values.
     */
    fun saveMapState(mapMie: Map) {
        val edit = mapStatePrefs.edit()
        val position = mapMie.camera.position

        edit.apply {
            // Coordinates are stored as Float, which keeps only about seven significant digits of
            // the Double latitude and longitude.
            putFloat(LATITUDE, position.point.latitude.value.toFloat())
            putFloat(LONGITUDE, position.point.longitude.value.toFloat())
            putFloat(ZOOM, position.zoom.value)
            putFloat(TILT, position.tilt.value)
            apply()
        }
    }

    fun getSavedCameraPosition(): CameraPosition? {
        // A stored latitude of exactly 0.0 is treated as no saved position
        val latitude = mapStatePrefs.getFloat(LATITUDE, 55.753624f).toDouble()
        if (latitude == 0.0) return null

        val longitude = mapStatePrefs.getFloat(LONGITUDE, 37.62233f).toDouble()
        val geoPoint = GeoPoint(
            latitude = Latitude(latitude),
            longitude = Longitude(longitude)
        )
        val zoom = Zoom(mapStatePrefs.getFloat(ZOOM, 12.5f))
        val tilt = Tilt(mapStatePrefs.getFloat(TILT, 0.0f))
        return CameraPosition(
            point = geoPoint,
            zoom = zoom,
            tilt = tilt,
            bearing = Bearing()
        )
    }

    companion object {
        private const val PREFS_NAME = "mapCameraState"
        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"
        private const val ZOOM = "zoom"
        private const val TILT = "tilt"
    }
}
