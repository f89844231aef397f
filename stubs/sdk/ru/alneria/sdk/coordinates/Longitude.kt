// Stand-in for the map SDK: longitude in degrees.
package ru.alneria.sdk.coordinates

data class Longitude(val value: Double)
