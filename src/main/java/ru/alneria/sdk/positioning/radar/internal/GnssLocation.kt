/*
 * Holds one satellite position fix as an immutable serializable value; only latitude and longitude
 * are required, and all other readings default to null.
 */
package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when optional readings are missing from the input.
 */
@Serializable
data class GnssLocation(
    val latitude: Double,
    val longitude: Double,
    val altitudeM: Float? = null,
    val course: Double? = null,
    val groundSpeedAccuracyMS: Double? = null,
    val altitudeAccuracyM: Float? = null,
    val horizontalAccuracyM: Float? = null,
    val courseAccuracy: Double? = null,
    val groundSpeedMS: Double? = null
) {
}
