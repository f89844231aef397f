/*
 * Holds one Wi-Fi access point reading as an immutable value with a required MAC address and
 * signal strength.
 */
package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

/**
 * Because the six trailing fields default to null, decoding accepts input that omits any of them.
 */
@Serializable
internal data class WifiAccessPoint(
    val macAddress: String,
    val signalStrengthDBm: Double,
    val lastSeenMs: Int? = null,
    val frequencyGHz: Double? = null,
    val standard: String? = null,
    val ssid: String? = null,
    val ageMs: Int? = null,
    val rttDistanceMm: Int? = null,
)
