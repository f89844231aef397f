/*
 * Carries the error text nested in a radar reply's error field.
 */
package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class RadarResponseErrorDetails(
    val description: String,
)
