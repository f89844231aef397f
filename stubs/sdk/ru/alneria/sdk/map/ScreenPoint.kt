// Stand-in for the map SDK: a point on the map view in pixels.
package ru.alneria.sdk.map

data class ScreenPoint(val x: Float, val y: Float)
