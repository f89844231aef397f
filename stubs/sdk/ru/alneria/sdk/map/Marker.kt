// Stand-in for the map SDK: an icon at a point of the map.
package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.GeoPointWithElevation

class Marker(options: MarkerOptions) : MapObject() {
    val position: GeoPointWithElevation = options.position
    var icon: Image? = options.icon

    init {
        userData = options.userData
    }

    override val bounds: GeoRect
        get() = GeoRect(anchor, anchor)

    override val anchor: GeoPoint
        get() = GeoPoint(position.latitude, position.longitude)

    override val hitRadius: Float
        get() = (icon?.size ?: 0) / 2f
}
