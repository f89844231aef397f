// Stand-in for the map SDK: bearing in degrees clockwise from north.
package ru.alneria.sdk.coordinates

data class Bearing(val value: Double = 0.0)
