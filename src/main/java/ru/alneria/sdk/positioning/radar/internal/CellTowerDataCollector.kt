/*
 * Turns the cells reported by TelephonyManager into one MobileNetwork snapshot. collect() reads
 * allCellInfo once and hands each entry, by its concrete CellInfo subtype, to one of five private
 * builders, keeping only the towers they return. Each builder reads identity and signal strength,
 * drops the cell when its ID is unavailable, picks a timestamp by API level, turns the area code
 * marker into null and tags a network type. The operator string then supplies the country and
 * network codes.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.content.Context
import android.os.Build
import android.os.Build.VERSION
import android.os.SystemClock
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager

import androidx.annotation.RequiresApi

internal class CellTowerDataCollector(
    private val context: Context,
    private val telephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
) : DataCollector<MobileNetwork> {

    override fun requiredPermissions(): List<String> = emptyList()

    override fun hasPermissions(): Boolean = true

    /**
     * Returns null when allCellInfo is null, while an empty list yields a MobileNetwork with no
     * towers. Unknown subtypes and cells without an ID are dropped by mapNotNull rather than
     * failing the whole result.
     */
    override fun collect(): MobileNetwork? {
        if (!hasPermissions()) {
            return null
        }
        val cellData = @Suppress("DEPRECATION") telephonyManager.allCellInfo?.mapNotNull { cellInfo ->
            // Each cell info can be any of multiple subtypes
            if (VERSION.SDK_INT >= 29) {
                // CellInfoNr is only available on Android 10 (API 29) and higher
                when (cellInfo) {
                    is CellInfoLte -> createLteCellTower(cellInfo)
                    is CellInfoGsm -> createGsmCellTower(cellInfo)
                    is CellInfoWcdma -> createWcdmaCellTower(cellInfo)
                    is CellInfoCdma -> createCdmaCellTower(cellInfo)
                    is CellInfoNr -> createNrCellTower(cellInfo)
                    else -> null
                }
            } else {
                // This is the same dispatch without the CellInfoNr branch, and the API 29 check
                // keeps that class from being referenced on older releases.
                when (cellInfo) {
                    is CellInfoLte -> createLteCellTower(cellInfo)
                    is CellInfoGsm -> createGsmCellTower(cellInfo)
                    is CellInfoWcdma -> createWcdmaCellTower(cellInfo)
                    is CellInfoCdma -> createCdmaCellTower(cellInfo)
                    else -> null
                }
            }
        } ?: return null

        // networkOperator holds the MCC followed by the MNC, so "12345" gives country code 123 and
        // network code 45. With fewer than four characters the network code is null, and with
        // fewer than three the country code is too, because safeSubstring returns an empty string
        // that toIntOrNull rejects.
        @Suppress("DEPRECATION")
        return MobileNetwork(
            cellTowers = cellData,
            homeMobileNetworkCode = telephonyManager.networkOperator?.safeSubstring(3)?.toIntOrNull(),
            homeMobileCountryCode = telephonyManager.networkOperator?.safeSubstring(0, 3)?.toIntOrNull()
        )
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun createNrCellTower(cellInfo: CellInfoNr): CellTower? {
        // CellInfoNr exposes its identity as the base CellIdentity type, so the cast is needed to
        // reach nci and tac.
        val cellIdentity = (cellInfo.cellIdentity as CellIdentityNr)
        val cellStrength = cellInfo.cellSignalStrength
        val dbm = cellStrength.dbm
        // NR identities are Long, so the unavailable marker is UNAVAILABLE_LONG rather than
        // Int.MAX_VALUE, and an unavailable nci drops the cell.
        val ci = cellIdentity.nci.takeIf { it != CellInfo.UNAVAILABLE_LONG } ?: return null
        // timestampMillis is read only from API 30. Older devices use the current elapsed realtime
        // instead. Both values stay Long, as the uptime in milliseconds passes the Int range after
        // about 24.8 days.
        val timestamp = if (VERSION.SDK_INT >= 30) {
            cellInfo.timestampMillis
        } else {
            @Suppress("DEPRECATION")
            android.os.SystemClock.elapsedRealtime()
        }
        val lac = cellIdentity.tac.takeIf { it != Int.MAX_VALUE }
        // The unnamed fifth argument is the elapsed realtime at the moment this object is built.
        // It is distinct from lastSeenMs, which on API 30 and up is the cell info's own report
        // time. No timing advance is passed for NR.
        return CellTower(
            cellID = ci,
            signalStrengthDBm = dbm.toDouble(),
            lastSeenMs = timestamp,
            locationAreaCode = lac,
            SystemClock.elapsedRealtime(),
            networkType = "NR"
        )
    }

    private fun createCdmaCellTower(cellInfo: CellInfoCdma): CellTower? {
        val cellIdentity = cellInfo.cellIdentity
        val cellStrength = cellInfo.cellSignalStrength
        val dbm = cellStrength.dbm
        val ci = cellIdentity.basestationId.takeIf { it != Int.MAX_VALUE } ?: return null
        // The timestamp follows the same rule as the NR builder: the report time on API 30 and up,
        // otherwise the current elapsed realtime.
        val timestamp = if (VERSION.SDK_INT >= 30) {
            cellInfo.timestampMillis
        } else {
            @Suppress("DEPRECATION")
            android.os.SystemClock.elapsedRealtime()
        }
        // The CDMA network ID stands in as the area code. CellInfo.UNAVAILABLE is the same
        // Int.MAX_VALUE marker that the other builders test.
        val lac = cellIdentity.networkId.takeIf { it != CellInfo.UNAVAILABLE }
        return CellTower(
            cellID = ci.toLong(),
            signalStrengthDBm = dbm.toDouble(),
            lastSeenMs = timestamp,
            locationAreaCode = lac,
            SystemClock.elapsedRealtime(),
            networkType = "CDMA"
        )
    }

    private fun createWcdmaCellTower(cellInfo: CellInfoWcdma): CellTower? {
        val cellIdentity = cellInfo.cellIdentity
        val cellStrength = cellInfo.cellSignalStrength
        val dbm = cellStrength.dbm
        // A cid of Int.MAX_VALUE discards the whole cell, while an unavailable lac only becomes
        // null on a kept cell.
        val ci = cellIdentity.cid.takeIf { it != Int.MAX_VALUE } ?: return null
        val timestamp = if (VERSION.SDK_INT >= 30) {
            cellInfo.timestampMillis
        } else {
            @Suppress("DEPRECATION")
            android.os.SystemClock.elapsedRealtime()
        }
        val lac = cellIdentity.lac.takeIf { it != Int.MAX_VALUE }
        return CellTower(
            cellID = ci.toLong(),
            signalStrengthDBm = dbm.toDouble(),
            lastSeenMs = timestamp,
            locationAreaCode = lac,
            SystemClock.elapsedRealtime(),
            networkType = "WCDMA"
        )
    }

    /**
     * The GSM builder mirrors the WCDMA builder field for field and differs only in its network
     * type tag.
     */
    private fun createGsmCellTower(cellInfo: CellInfoGsm): CellTower? {
        val cellIdentity = cellInfo.cellIdentity
        val cellStrength = cellInfo.cellSignalStrength
        val dbm = cellStrength.dbm
        val ci = cellIdentity.cid.takeIf { it != Int.MAX_VALUE } ?: return null
        val timestamp = if (VERSION.SDK_INT >= 30) {
            cellInfo.timestampMillis
        } else {
            @Suppress("DEPRECATION")
            android.os.SystemClock.elapsedRealtime()
        }
        val lac = cellIdentity.lac.takeIf { it != Int.MAX_VALUE }
        return CellTower(
            cellID = ci.toLong(),
            signalStrengthDBm = dbm.toDouble(),
            lastSeenMs = timestamp,
            locationAreaCode = lac,
            SystemClock.elapsedRealtime(),
            networkType = "GSM"
        )
    }

    private fun createLteCellTower(cellInfo: CellInfoLte): CellTower? {
        val cellIdentity = cellInfo.cellIdentity
        val cellStrength = cellInfo.cellSignalStrength
        val dbm = cellStrength.dbm
        val ci = cellIdentity.ci.takeIf { it != Int.MAX_VALUE } ?: return null
        val timestamp = if (VERSION.SDK_INT >= 30) {
            cellInfo.timestampMillis
        } else {
            @Suppress("DEPRECATION")
            android.os.SystemClock.elapsedRealtime()
        }
        val lac = cellIdentity.tac.takeIf { it != Int.MAX_VALUE }
        // Timing advance is read only for LTE, and the Int.MAX_VALUE marker becomes null. The
        // other builders leave this argument out.
        val timingAdvance = cellStrength.timingAdvance.takeIf { it != Int.MAX_VALUE }
        return CellTower(
            cellID = ci.toLong(),
            signalStrengthDBm = dbm.toDouble(),
            lastSeenMs = timestamp,
            locationAreaCode = lac,
            SystemClock.elapsedRealtime(),
            timingAdvance = timingAdvance,
            networkType = "LTE"
        )
    }
}
