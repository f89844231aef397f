// Stand-in for the map SDK: a rectangle on the globe given by its south-west and north-east corners.
package ru.alneria.sdk.coordinates

data class GeoRect(val southWestPoint: GeoPoint, val northEastPoint: GeoPoint)
