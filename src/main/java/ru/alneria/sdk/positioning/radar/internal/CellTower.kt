/*
 * Records one observed cell tower as a serializable value, with only the cell ID and signal
 * strength required.
 */
package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

/**
 * Optional readings default to null, so input that omits them still deserializes.
 */
@Serializable
internal data class CellTower(
    val cellID: Long,
    val signalStrengthDBm: Double,
    val lastSeenMs: Long? = null,
    val locationAreaCode: Int? = null,
    val ageMs: Long? = null,
    val timingAdvance: Int? = null,
    val networkType: String? = null
)
