// Stand-in for the map SDK: a geometry on the globe, known by its bounds.
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoRect

interface Geometry {
    val bounds: GeoRect
}
