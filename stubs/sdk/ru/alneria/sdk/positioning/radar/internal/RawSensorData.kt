// Stand-in for the map SDK: the snapshot of radar sensor data that is compared between polls.
package ru.alneria.sdk.positioning.radar.internal

internal data class RawSensorData(
    val wifiAccessPoints: List<WifiAccessPointData>,
    val mobileNetwork: MobileNetworkData?,
    val lastGnssLocation: GnssLocationData?,
    val ipAddress: String?
) {
    data class WifiAccessPointData(
        val macAddress: String,
        val signalStrengthDBm: Double,
        val centerFrequencyGHz: Double?,
        val ssid: String?,
        val standard: String?,
        val rttDistanceMm: Int?
    )

    data class CellTowerData(
        val cellID: Long,
        val signalStrengthDBm: Double,
        val locationAreaCode: Int?,
        val timingAdvance: Int?,
        val networkType: String?
    )

    data class MobileNetworkData(
        val cellTowers: List<CellTowerData>,
        val homeMobileCountryCode: Int?,
        val homeMobileNetworkCode: Int?
    )

    data class GnssLocationData(
        val latitude: Double,
        val longitude: Double,
        val altitude: Float?,
        val bearing: Double?,
        val speed: Double?,
        val horizontalAccuracy: Float?
    )
}
