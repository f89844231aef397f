// Stand-in for the map SDK: a map (camera, sources, object managers); nothing is drawn.
package ru.alneria.sdk.map

import android.view.View
import ru.alneria.sdk.Future
import kotlin.math.hypot

class Map internal constructor(view: View) {
    val camera = Camera(view)

    private val addedSources = mutableListOf<Source>()
    val sources: List<Source>
        get() = addedSources.toList()

    internal val objectManagers = mutableListOf<MapObjectManager>()

    fun addSource(source: Source) {
        addedSources.add(source)
        source.onAdded()
    }

    /**
     * The drawn objects whose icon lies within delta of the point, nearest first.
     */
    fun getRenderedObjects(centerPoint: ScreenPoint, delta: ScreenDistance): Future<List<RenderedObjectInfo>> {
        val found = objectManagers.flatMap { it.renderedObjects() }
            .map { item ->
                val point = camera.toScreen(item.anchor)
                item to hypot(point.x - centerPoint.x, point.y - centerPoint.y) - item.hitRadius
            }
            .filter { (_, distance) -> distance <= delta.value }
            .sortedBy { (_, distance) -> distance }
            .map { (item, _) -> RenderedObjectInfo(RenderedObject(item)) }
        return Future(found)
    }
}
