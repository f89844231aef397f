// Stand-in for the map SDK: latitude in degrees.
package ru.alneria.sdk.coordinates

data class Latitude(val value: Double)
