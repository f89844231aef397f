// Stand-in for the map SDK: the camera position that shows a whole geometry inside the padded view.
package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.Geometry
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow

private const val MAX_ZOOM = 20.0

fun calcPosition(camera: Camera, geometry: Geometry, tilt: Tilt?, padding: Padding): CameraPosition {
    val bounds = geometry.bounds
    val (westX, southY) = camera.toWorld(bounds.southWestPoint, 0f)
    val (eastX, northY) = camera.toWorld(bounds.northEastPoint, 0f)
    val availableWidth = (camera.width - padding.left - padding.right).coerceAtLeast(1f)
    val availableHeight = (camera.height - padding.top - padding.bottom).coerceAtLeast(1f)
    // A single point has no extent and gets the highest zoom.
    val zoom = min(log2(availableWidth / (eastX - westX)), log2(availableHeight / (southY - northY)))
        .coerceIn(0.0, MAX_ZOOM).toFloat()
    val scale = 2.0.pow(zoom.toDouble())
    // The geometry's centre lands in the middle of the padded area.
    val centerX = (westX + eastX) / 2 * scale - (padding.left - padding.right) / 2.0
    val centerY = (southY + northY) / 2 * scale - (padding.top - padding.bottom) / 2.0
    return camera.position.copy(
        point = camera.fromWorld(centerX, centerY, zoom),
        zoom = Zoom(zoom),
        tilt = tilt ?: camera.position.tilt
    )
}
