/*
 * Holds either a GeoPoint or a GeoPointWithElevation as a two-case tagged union. Each public
 * constructor pairs its payload with a fixed tag, 0 or 1. The match method, the is/getAs pairs,
 * equals and hashCode all branch on that tag rather than on the value's runtime type. Callers
 * either pass one lambda per case to match, or test a flag and then read the nullable getter.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

class PointGeometryData private constructor(
    val value: Any?,
    private val index: Int
) {
    constructor(geoPoint: GeoPoint): this(geoPoint, 0)
    constructor(geoPointWithElevation: GeoPointWithElevation): this(geoPointWithElevation, 1)

    fun <T> match(
        geoPoint: (GeoPoint) -> T,
        geoPointWithElevation: (GeoPointWithElevation) -> T
    ): T {
        return when (index) {
            0 -> geoPoint(value as GeoPoint)
            1 -> geoPointWithElevation(value as GeoPointWithElevation)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    val isGeoPoint: Boolean get() = index == 0
    fun getAsGeoPoint(): GeoPoint? = if (index == 0) value as GeoPoint else null
    val isGeoPointWithElevation: Boolean get() = index == 1
    fun getAsGeoPointWithElevation(): GeoPointWithElevation? = if (index == 1) value as GeoPointWithElevation else null

    override fun toString() = "PointGeometryData($value)"

    /**
     * The tag is mixed into the hash so the result depends on the case as well as the value; for
     * example, tag 1 adds 31 to the value's hash.
     */
    override fun hashCode() = 31 * index + value.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointGeometryData) return false
        // Two instances are equal only if both the tag and the payload match.
        return index == other.index && value == other.value
    }

    companion object
}
