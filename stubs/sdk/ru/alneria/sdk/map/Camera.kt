// Stand-in for the map SDK: the map camera. Moves are instant; screen and globe meet through a Web-Mercator projection of the camera point and zoom onto the view.
package ru.alneria.sdk.map

import android.view.View
import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.ComplexGeometry
import ru.alneria.sdk.geometry.Geometry
import ru.alneria.sdk.geometry.PointGeometry
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

class Camera internal constructor(private val view: View) {
    val positionChannel = StatefulChannel(CameraPosition(GeoPoint(0.0, 0.0), Zoom(0f)))

    val position: CameraPosition
        get() = positionChannel.value

    /**
     * The part of the globe the view shows, from its bottom-left to its top-right corner.
     */
    val visibleArea: Geometry
        get() = ComplexGeometry(listOf(PointGeometry(toGeoPoint(0f, height)), PointGeometry(toGeoPoint(width, 0f))))

    fun move(
        position: CameraPosition,
        time: Duration = Duration.ZERO,
        animationType: CameraAnimationType = CameraAnimationType.DEFAULT
    ): Future<Unit> {
        positionChannel.value = position
        return Future(Unit)
    }

    internal val density: Float
        get() = view.resources.displayMetrics.density

    /**
     * The view's size, or the screen's while the view is not laid out yet.
     */
    internal val width: Float
        get() = (view.width.takeIf { it > 0 } ?: view.resources.displayMetrics.widthPixels).toFloat()

    internal val height: Float
        get() = (view.height.takeIf { it > 0 } ?: view.resources.displayMetrics.heightPixels).toFloat()

    /**
     * Pixel coordinates on the whole world map at the given zoom (256 logical pixels at zoom 0).
     */
    internal fun toWorld(point: GeoPoint, zoom: Float): Pair<Double, Double> {
        val size = worldSize(zoom)
        val latitude = point.latitude.value.coerceIn(-MAX_LATITUDE, MAX_LATITUDE) * PI / 180
        val x = (point.longitude.value + 180) / 360 * size
        val y = (1 - ln((1 + sin(latitude)) / cos(latitude)) / PI) / 2 * size
        return x to y
    }

    internal fun fromWorld(x: Double, y: Double, zoom: Float): GeoPoint {
        val size = worldSize(zoom)
        return GeoPoint(atan(sinh(PI * (1 - 2 * y / size))) * 180 / PI, x / size * 360 - 180)
    }

    internal fun toScreen(point: GeoPoint): ScreenPoint {
        val zoom = position.zoom.value
        val (centerX, centerY) = toWorld(position.point, zoom)
        val (x, y) = toWorld(point, zoom)
        return ScreenPoint((x - centerX + width / 2).toFloat(), (y - centerY + height / 2).toFloat())
    }

    internal fun toGeoPoint(x: Float, y: Float): GeoPoint {
        val zoom = position.zoom.value
        val (centerX, centerY) = toWorld(position.point, zoom)
        return fromWorld(centerX + x - width / 2, centerY + y - height / 2, zoom)
    }

    private fun worldSize(zoom: Float): Double = 256.0 * density * 2.0.pow(zoom.toDouble())

    private companion object {
        const val MAX_LATITUDE = 85.05112878
    }
}
