// Stand-in for the map SDK: an object found at a point of the map view.
package ru.alneria.sdk.map

class RenderedObjectInfo internal constructor(val item: RenderedObject)

class RenderedObject internal constructor(val item: MapObject)
