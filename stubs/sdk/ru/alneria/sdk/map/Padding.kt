// Stand-in for the map SDK: insets of the map view in pixels.
package ru.alneria.sdk.map

data class Padding(val left: Int, val top: Int, val right: Int, val bottom: Int)
