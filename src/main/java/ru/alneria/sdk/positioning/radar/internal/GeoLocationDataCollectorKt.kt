/*
 * Converts a platform Location and collected Wi-Fi and cell objects into sensor snapshot types,
 * and a Location into the GNSS location sent with a request. Each optional Location field becomes
 * null when its has-flag is false.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.location.Location
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES

internal fun Location.toSensorData() = RawSensorData.GnssLocationData(
    latitude = latitude,
    longitude = longitude,
    altitude = if (hasAltitude()) altitude.toFloat() else null,
    bearing = if (hasBearing()) bearing.toDouble() else null,
    speed = if (hasSpeed()) speed.toDouble() else null,
    horizontalAccuracy = if (hasAccuracy()) accuracy else null
)

internal fun WifiAccessPoint.toSensorData() = RawSensorData.WifiAccessPointData(
    macAddress = macAddress,
    signalStrengthDBm = signalStrengthDBm,
    centerFrequencyGHz = frequencyGHz,
    ssid = ssid,
    standard = standard,
    rttDistanceMm = rttDistanceMm
)

/**
 * Only the ID, signal, area code, timing advance and type are copied. lastSeenMs and the
 * build-time value are left out, so cell snapshots compare equal across scans that differ only in
 * time.
 */
internal fun CellTower.toSensorData() = RawSensorData.CellTowerData(
    cellID = cellID,
    signalStrengthDBm = signalStrengthDBm,
    locationAreaCode = locationAreaCode,
    timingAdvance = timingAdvance,
    networkType = networkType
)

/**
 * The bearing, speed and vertical accuracy getters exist only from API 26 (O), so below that level
 * these fields are always null.
 */
internal fun Location.toGnssLocation() = GnssLocation(
    latitude = latitude,
    longitude = longitude,
    altitudeM = if (hasAltitude()) altitude.toFloat() else null,
    course = if (hasBearing()) bearing.toDouble() else null,
    courseAccuracy = if (VERSION.SDK_INT >= VERSION_CODES.O && hasBearingAccuracy()) bearingAccuracyDegrees.toDouble() else null,
    groundSpeedAccuracyMS = if (VERSION.SDK_INT >= VERSION_CODES.O && hasSpeedAccuracy()) speedAccuracyMetersPerSecond.toDouble() else null,
    altitudeAccuracyM = if (VERSION.SDK_INT >= VERSION_CODES.O && hasVerticalAccuracy()) verticalAccuracyMeters else null,
    horizontalAccuracyM = if (hasAccuracy()) accuracy else null,
    groundSpeedMS = if (hasSpeed()) speed.toDouble() else null,
)
