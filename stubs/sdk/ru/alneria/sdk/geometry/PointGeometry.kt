// Stand-in for the map SDK: a single point as a geometry.
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect

class PointGeometry(val point: GeoPoint) : Geometry {
    override val bounds: GeoRect
        get() = GeoRect(point, point)
}
