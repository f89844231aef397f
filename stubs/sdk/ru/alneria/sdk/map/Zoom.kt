// Stand-in for the map SDK: map zoom level.
package ru.alneria.sdk.map

data class Zoom(val value: Float)
