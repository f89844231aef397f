// Stand-in for the map SDK: markers drawn together as one cluster; its look comes from the cluster renderer.
package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.ComplexGeometry
import ru.alneria.sdk.geometry.PointGeometry

class SimpleClusterObject internal constructor(
    val objects: List<Marker>,
    renderer: SimpleClusterRenderer,
    density: Float
) : MapObject() {
    val objectCount: Int
        get() = objects.size

    override val bounds: GeoRect
        get() = ComplexGeometry(objects.map { PointGeometry(it.anchor) }).bounds

    override val anchor: GeoPoint = GeoPoint(
        objects.map { it.anchor.latitude.value }.average(),
        objects.map { it.anchor.longitude.value }.average()
    )

    override val hitRadius: Float

    init {
        val options = renderer.renderCluster(this)
        userData = options.userData
        hitRadius = options.iconWidth.value * density / 2f
    }
}
