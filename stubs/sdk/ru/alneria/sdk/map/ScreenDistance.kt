// Stand-in for the map SDK: a distance on the map view in pixels.
package ru.alneria.sdk.map

data class ScreenDistance(val value: Float)
