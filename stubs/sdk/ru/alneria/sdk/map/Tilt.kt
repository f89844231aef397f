// Stand-in for the map SDK: camera tilt in degrees.
package ru.alneria.sdk.map

data class Tilt(val value: Float)
