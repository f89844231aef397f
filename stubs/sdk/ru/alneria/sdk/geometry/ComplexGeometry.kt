// Stand-in for the map SDK: a geometry made of others; its bounds enclose all of theirs.
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect

class ComplexGeometry(val elements: List<Geometry>) : Geometry {
    override val bounds: GeoRect
        get() {
            val rects = elements.map { it.bounds }
            return GeoRect(
                GeoPoint(rects.minOf { it.southWestPoint.latitude.value }, rects.minOf { it.southWestPoint.longitude.value }),
                GeoPoint(rects.maxOf { it.northEastPoint.latitude.value }, rects.maxOf { it.northEastPoint.longitude.value })
            )
        }
}
