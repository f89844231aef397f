// Stand-in for the map SDK: whether and how the radar (network geolocation) source runs.
package ru.alneria.sdk.positioning.radar

sealed class RadarApiSettings {
    object OFF : RadarApiSettings()

    data class ON(
        val apiKey: String,
        val baseUrl: String,
        val appId: String?,
        val httpClient: RadarApiHttpClient,
        val idlePollTimeoutMs: Long,
        val activePollTimeoutMs: Long,
        val minimalAcceptableGpsAccuracyM: Int
    ) : RadarApiSettings()
}
