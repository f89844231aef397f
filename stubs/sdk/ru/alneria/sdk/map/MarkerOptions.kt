// Stand-in for the map SDK: what a marker is built from.
package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.GeoPointWithElevation

class MarkerOptions(
    val position: GeoPointWithElevation,
    val icon: Image?,
    val userData: Any?
)
