/*
 * Immutable pair of a route's polyline and an optional centroid point.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.PolylineGeometry

data class PublicTransportRouteGeometry (
    val line: PolylineGeometry,
    val centroid: GeoPoint?
)  {
    companion object
}
