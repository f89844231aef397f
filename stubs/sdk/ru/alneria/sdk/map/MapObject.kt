// Stand-in for the map SDK: an object drawn on the map.
package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect

abstract class MapObject internal constructor() {
    var userData: Any? = null

    abstract val bounds: GeoRect

    /**
     * The point the object is drawn at.
     */
    internal abstract val anchor: GeoPoint

    /**
     * Half the icon size in pixels: a tap this close to the anchor hits the object.
     */
    internal abstract val hitRadius: Float
}
