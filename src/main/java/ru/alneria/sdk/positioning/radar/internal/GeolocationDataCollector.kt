/*
 * Gathers Wi-Fi, cell and IP readings plus the last known location into one radar request, but
 * only when the readings differ from those of the previous call. A reduced RawSensorData snapshot
 * is compared with the one kept from the last call. The request itself carries the full collected
 * objects.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.location.Location

import java.util.UUID

import ru.alneria.sdk.Logger

internal class GeolocationDataCollector(
    private val wifiCollector: WifiDataCollector,
    private val cellTowerCollector: CellTowerDataCollector,
    private val ipAddrCollector: IpAddressDataCollector,
) {

    /**
     * Generated once per collector instance and sent with every request that instance builds.
     */
    private val sessionUUID = UUID.randomUUID().toString()

    private var previousSensorData: RawSensorData? = null

    fun collectGeolocationRequest(lastKnownLocation: Location?): RadarRequest? {
        val wifiAccessPoints = wifiCollector.collect()
        val cellData = cellTowerCollector.collect()
        val ipAddress = ipAddrCollector.collect()

        val sensorData = RawSensorData(
            wifiAccessPoints = wifiAccessPoints?.map { it.toSensorData() } ?: emptyList(),
            mobileNetwork = cellData?.let { network ->
                RawSensorData.MobileNetworkData(
                    cellTowers = network.cellTowers.map { it.toSensorData() },
                    homeMobileCountryCode = network.homeMobileCountryCode,
                    homeMobileNetworkCode = network.homeMobileNetworkCode,
                )
            },
            lastGnssLocation = lastKnownLocation?.toSensorData(),
            ipAddress = ipAddress
        )

        val prevSensorData = previousSensorData
        Logger.v("Previous sensor data for Radar API:\n$prevSensorData")
        Logger.v("Current sensor data for RadarAPI:\n$sensorData")

        // The snapshot is stored before the request is built. The first call therefore always
        // proceeds, and a repeat of the same readings returns null.
        if (prevSensorData != sensorData) {
            previousSensorData = sensorData
        } else {
            Logger.v("Sensor data For Radar API not changed. Skipping.")
            return null
        }

        // Milliseconds divided by 1000 give whole seconds, so 5999 ms becomes 5.
        val radarRequest = RadarRequest(
            sessionUUID = sessionUUID,
            captureTimestampUnix = System.currentTimeMillis() / 1000,
            wifiAccessPoints = wifiAccessPoints,
            mobileNetwork = cellData,
            gnssLocation = lastKnownLocation?.toGnssLocation(),
            ip = ipAddress,
        )
        Logger.v("Sensor data For Radar API changed. Preparing request for Radar API:\n$radarRequest")
        return radarRequest
    }
}
