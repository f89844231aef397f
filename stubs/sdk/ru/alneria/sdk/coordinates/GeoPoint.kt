// Stand-in for the map SDK: a point on the globe.
package ru.alneria.sdk.coordinates

data class GeoPoint(val latitude: Latitude, val longitude: Longitude) {
    constructor(latitude: Double, longitude: Double) : this(Latitude(latitude), Longitude(longitude))
}
