// Stand-in for the map SDK: the markers of a map; below maxZoom, markers closer than the cluster distance are drawn as one cluster.
package ru.alneria.sdk.map

import kotlin.math.floor

class MapObjectManager private constructor(
    private val map: Map,
    private val clusterDistance: LogicalPixel,
    private val maxZoom: Zoom,
    private val clusterRenderer: SimpleClusterRenderer
) {
    private val markers = mutableListOf<Marker>()

    init {
        map.objectManagers.add(this)
    }

    fun addObject(item: Marker) {
        markers.add(item)
    }

    fun removeAll() {
        markers.clear()
    }

    /**
     * What is drawn now: the markers, gathered on a grid of clusterDistance cells while the zoom
     * is below maxZoom.
     */
    internal fun renderedObjects(): List<MapObject> {
        val camera = map.camera
        val zoom = camera.position.zoom.value
        if (zoom >= maxZoom.value) return markers.toList()
        val cell = clusterDistance.value * camera.density
        return markers.groupBy { marker ->
            val (x, y) = camera.toWorld(marker.anchor, zoom)
            floor(x / cell) to floor(y / cell)
        }.values.map { group ->
            if (group.size == 1) group[0] else SimpleClusterObject(group, clusterRenderer, camera.density)
        }
    }

    companion object {
        fun withClustering(
            map: Map,
            clusterDistance: LogicalPixel,
            maxZoom: Zoom,
            clusterRenderer: SimpleClusterRenderer
        ): MapObjectManager = MapObjectManager(map, clusterDistance, maxZoom, clusterRenderer)
    }
}
