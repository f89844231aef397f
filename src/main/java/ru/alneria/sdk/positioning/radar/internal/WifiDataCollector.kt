/*
 * Keeps a live list of nearby WiFi access points, optionally with RTT distances, and hands out
 * copies stamped with their age. start() registers a receiver for scan-result broadcasts and
 * launches a loop that requests a scan every 5 s, or every 30 s once throttling is detected. Each
 * broadcast rebuilds the list in _wifiData from the latest scan results. Where RTT is available, a
 * second loop ranges 802.11mc responders from that list every 3 s and caches the distances, which
 * are attached to entries while under 10 s old. collect() starts the collector on demand and
 * derives lastSeenMs and ageMs from the first- and last-seen maps; stop() clears the flag,
 * unregisters the receiver and cancels both loops.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.rtt.RangingRequest
import android.net.wifi.rtt.RangingResult
import android.net.wifi.rtt.RangingResultCallback
import android.net.wifi.rtt.WifiRttManager
import android.os.Build
import android.os.SystemClock
import androidx.core.app.ActivityCompat
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.alneria.sdk.Logger

internal class WifiDataCollector(
    private val context: Context,
    private val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
) : DataCollector<List<WifiAccessPoint>> {
    /**
     * Low-level WiFi RTT manager used for distance measurements.
     * Initialized lazily.
     */
    private val rttManager: WifiRttManager? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The safe cast yields null if the service lookup returns null or another type, and
            // every RTT path then stays off.
            context.getSystemService(Context.WIFI_RTT_RANGING_SERVICE) as? WifiRttManager
        } else {
            null
        }
    }

    /**
     * Flag indicating if RTT (round-trip time) measurements are supported on this device.
     */
    private val isRttSupported: Boolean by lazy {
        // rttManager is already null below P, so this is true only when the system returned a
        // WifiRttManager.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && rttManager != null
    }

    /**
     * State flow containing the most recent list of detected WiFi access points.
     */
    private val _wifiData = MutableStateFlow<List<WifiAccessPoint>>(emptyList())
    /**
     * Read-only view read by the RTT loop and by collect(); all writes go through _wifiData.
     */
    private val wifiData: StateFlow<List<WifiAccessPoint>> = _wifiData.asStateFlow()

    /**
     * Map of MAC addresses to their most recent RTT measurements for quick lookup.
     */
    private val rttMeasurements = mutableMapOf<String, RttMeasurement>()

    /**
     * Maps BSSID to the first time this access point was seen.
     */
    private val accessPointFirstSeen = mutableMapOf<String, Long>()

    /**
     * Maps BSSID to the last time this access point was seen.
     * Used for timestamp calculation in results.
     */
    private val accessPointLastSeen = mutableMapOf<String, Long>()

    /**
     * Atomic boolean to track if the collector is active.
     */
    private val isCollectorActive = AtomicBoolean(false)

    /**
     * Job that handles periodic WiFi scanning regardless of RTT support.
     * Initialized on start(), cancelled on stop().
     */
    private var wifiScanJob: Job? = null

    /**
     * Job that handles RTT measurement if supported.
     * Initialized on start(), cancelled on stop().
     */
    private var rttMeasurementJob: Job? = null

    /**
     * BroadcastReceiver for WiFi scan result notifications.
     * Processes new scan results as they come in.
     */
    private val wifiScanReceiver = object : BroadcastReceiver() {
        // Runs for each SCAN_RESULTS_AVAILABLE_ACTION broadcast, on the main thread by default for
        // registerReceiver, and rebuilds the list from whatever the system currently holds.
        override fun onReceive(context: Context, intent: Intent) {
            scanWifiAccessPoints()
        }
    }

    /**
     * Elapsed-realtime stamps of every scan request and of those startScan accepted;
     * detectThrottling prunes both lists and compares their sizes.
     */
    private val scanRequestTimes = mutableListOf<Long>()
    private val scanSuccessTimes = mutableListOf<Long>()
    /**
     * Chooses the 30 s scan interval over 5 s; it is only recomputed after an accepted scan, so it
     * keeps its last value while scans are refused.
     */
    private var isThrottlingDetected = false

    /**
     * A distance with the elapsed-realtime moment it was recorded; the 10 s freshness checks
     * compare against timestampMs.
     */
    private data class RttMeasurement(
        val distanceMm: Int,
        val timestampMs: Long = SystemClock.elapsedRealtime()
    )

    /**
     * getAndSet makes only the first of several concurrent calls proceed; later calls return until
     * stop() resets the flag.
     */
    fun start() {
        if (isCollectorActive.getAndSet(true)) {
            return
        }

        val intentFilter = IntentFilter().apply {
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        }
        /**
         * The receiver is registered and the flag set before the permission check. Without
         * permissions no jobs start, and stop() clears the flag and unregisters the receiver, so
         * collect() starts the collector once the permissions are granted.
         */
        context.registerReceiver(wifiScanReceiver, intentFilter)

        if (!hasPermissions()) {
            Logger.w("Cannot start WiFi data collection: missing permissions")
            // Resets the flag and unregisters the receiver, so a later collect() can try start()
            // again.
            stop()
            return
        }

        startWifiScanJob()

        /**
         * Without RTT support only the scan loop runs, and rttDistanceMm stays null in every
         * entry.
         */
        if (isRttSupported) {
            startRttMeasurementJob()
        }
    }

    fun stop() {
        // Only the call that flips the flag from true does the teardown; a second stop() returns
        // at once.
        if (!isCollectorActive.getAndSet(false)) {
            return
        }

        try {
            // An IllegalArgumentException from unregistering a receiver that is not registered is
            // swallowed so that teardown continues to the job cancellation.
            context.unregisterReceiver(wifiScanReceiver)
        } catch (e: IllegalArgumentException) {
        }

        wifiScanJob?.cancel()
        rttMeasurementJob?.cancel()
        wifiScanJob = null
        rttMeasurementJob = null
    }

    private fun startWifiScanJob() {
        wifiScanJob = coroutineScope.launch {
            // The loop also checks the collector flag, so it ends after stop() even between
            // cancellation points.
            while (isCollectorActive.get() && isActive) {
                try {
                    val currentTimestamp = SystemClock.elapsedRealtime()
                    // Every attempt is recorded before startScan, while only accepted ones go into
                    // scanSuccessTimes under the same stamp, which is what makes the two lists
                    // comparable.
                    scanRequestTimes.add(currentTimestamp)
                    if (wifiManager.startScan()) {
                        scanSuccessTimes.add(currentTimestamp)
                        detectThrottling()
                    }
                    val delayInterval = if (isThrottlingDetected) 30.seconds else 5.seconds
                    kotlinx.coroutines.delay(delayInterval)
                } catch (e: Exception) {
                    // Cancellation from stop() must propagate to end the coroutine; any other
                    // error is logged and retried after 1 s.
                    if (e is CancellationException) throw e
                    Logger.w("Error during WiFi scan", e)
                    kotlinx.coroutines.delay(1.seconds)
                }
            }
        }
    }

    private fun startRttMeasurementJob() {
        // RangingRequest and WifiRttManager need API 28, so the loop is never launched below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return

        rttMeasurementJob = coroutineScope.launch {
            while (isCollectorActive.get() && isActive) {
                try {
                    // Ranges only access points already present in the last scan-built list; an
                    // empty list skips the round and waits 3 s.
                    val accessPoints = wifiData.value
                    if (accessPoints.isNotEmpty()) {
                        performRttMeasurements(accessPoints)
                    }

                    kotlinx.coroutines.delay(3.seconds)
                } catch (e: Exception) {
                    // Rethrown so that cancel() ends the loop; other failures wait 2 s before the
                    // next round.
                    if (e is CancellationException) throw e
                    Logger.w("Error during RTT measurement", e)
                    kotlinx.coroutines.delay(2.seconds)
                }
            }
        }
    }

    private fun scanWifiAccessPoints() {
        if (!hasPermissions()) {
            return
        }

        // A null or empty result leaves the previous list untouched instead of clearing it.
        val scanResult = wifiManager.scanResults ?: return
        if (scanResult.isEmpty()) return

        val currentTimestamp = SystemClock.elapsedRealtime()

        // Extract BSSIDs from scan results for tracking
        val currentScanBssids = scanResult.mapNotNull {
            val bssid = it.BSSID
            // Null, empty and exactly "02:00:00:00:00:00" BSSIDs are dropped here and again in the
            // loop below, so both passes agree on which entries exist.
            if (bssid.isNullOrEmpty() || bssid == "02:00:00:00:00:00") null else bssid
        }.toSet()

        // Update the _wifiData within a synchronized block
        synchronized(_wifiData) {
            // Starts from the previous list keyed by MAC, so entries from this scan replace their
            // old versions and anything absent is removed below.
            val mutableWifiMap = _wifiData.value.associateBy { it.macAddress }.toMutableMap()

            scanResult.forEach { result ->
                val bssid = result.BSSID
                if (bssid.isNullOrEmpty() || bssid == "02:00:00:00:00:00") return@forEach

                // Update first seen time if not already tracking this BSSID
                if (!accessPointFirstSeen.containsKey(bssid)) {
                    // Kept from the first sighting, so ageMs grows across scans until the access
                    // point drops out of a scan.
                    accessPointFirstSeen[bssid] = currentTimestamp
                }

                // Always update last seen time
                accessPointLastSeen[bssid] = currentTimestamp

                // Get RTT measurement if available
                val measurement = rttMeasurements[bssid]
                // Example: a distance stored at 20000 ms is reused by a scan at 28000 ms (8000 <
                // 10000) but gives null at 31000 ms; cached entries stay in rttMeasurements, so
                // one that reappears within 10 s gets its distance back.
                val distance = if (measurement != null &&
                    currentTimestamp - measurement.timestampMs < 10000
                ) {
                    // Use cached RTT measurement if less than 10 seconds old
                    measurement.distanceMm
                } else {
                    null
                }

                val level = result.level.toDouble()

                // The scan frequency is in MHz, so 2437 becomes 2.437 GHz.
                val frequencyGHz = result.frequency / 1000.0
                val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.wifiSsid?.toString()
                } else {
                    @Suppress("DEPRECATION")
                    result.SSID
                }

                val wifiStandard = getWifiStandard(result)

                // The stored list keeps lastSeenMs and ageMs at 0; collect() overwrites both from
                // the timestamp maps on each call.
                val accessPoint = WifiAccessPoint(
                    macAddress = bssid,
                    signalStrengthDBm = level,
                    lastSeenMs = 0,
                    frequencyGHz = frequencyGHz,
                    standard = wifiStandard,
                    ssid = ssid,
                    ageMs = 0,
                    rttDistanceMm = distance
                )

                mutableWifiMap[bssid] = accessPoint
            }

            // Clean up access points that weren't seen in this scan
            val bssidsToRemove = mutableWifiMap.keys.filter { it !in currentScanBssids }
            // Dropping the timestamps too means an access point that vanishes for one scan gets a
            // fresh first-seen time, and so an age of zero, when it returns.
            bssidsToRemove.forEach {
                mutableWifiMap.remove(it)
                accessPointLastSeen.remove(it)
                accessPointFirstSeen.remove(it)
            }

            // The whole list is replaced in one assignment, so readers of the flow see either the
            // old or the new set, never a partial one.
            _wifiData.value = mutableWifiMap.values.toList()
        }
    }

    private suspend fun performRttMeasurements(accessPoints: List<WifiAccessPoint>) {
        // Uses the RTT-specific permission, NEARBY_WIFI_DEVICES from API 33 and fine location
        // below, not the full requiredPermissions() set.
        if (!hasRttPermissions()) {
            return
        }

        val rttManager = rttManager ?: return

        val scanResults = wifiManager.scanResults ?: return
        // Ranging needs ScanResult objects, so it reads the system's scan results again and keeps
        // only 802.11mc responders whose BSSID appears in the given list.
        val rttCapableAccessPoints = scanResults.filter {
            it.is80211mcResponder &&
                accessPoints.any { ap -> ap.macAddress == it.BSSID }
        }
        if (rttCapableAccessPoints.isEmpty()) return

        // Capped at the platform's peer limit; responders beyond it are dropped for this round.
        val rangingRequest = RangingRequest.Builder()
            .addAccessPoints(rttCapableAccessPoints.take(RangingRequest.getMaxPeers()))
            .build()

        try {
            // Suspends the loop until the ranging callback fires on the main executor; a failure
            // resumes with an empty list, so nothing is stored for that round.
            val results = suspendCancellableCoroutine<List<RangingResult>> { continuation ->
                rttManager.startRanging(
                    rangingRequest,
                    context.mainExecutor,
                    object : RangingResultCallback() {
                        override fun onRangingResults(results: List<RangingResult>) {
                            // The isActive checks ensure the continuation is resumed at most once
                            // and never after cancellation.
                            if (continuation.isActive) {
                                continuation.resume(results) {}
                            }
                        }

                        override fun onRangingFailure(code: Int) {
                            if (continuation.isActive) {
                                continuation.resume(emptyList()) {}
                            }
                        }
                    }
                )

                continuation.invokeOnCancellation {
                }
            }

            // Only successful ranges update the cache, each stamped with the current elapsed time
            // by the RttMeasurement default.
            val validResults = results.filter { it.status == RangingResult.STATUS_SUCCESS }
            synchronized(rttMeasurements) {
                validResults.forEach { result ->
                    val macAddress = result.macAddress.toString()
                    rttMeasurements[macAddress] = RttMeasurement(
                        distanceMm = result.distanceMm
                    )
                }
            }

            // Stored distances are copied into the current list while under 10 s old, as in
            // scanWifiAccessPoints, and cleared once older; entries without a measurement stay
            // unchanged.
            val currentStateFlow = _wifiData.value
            val updatedAccessPoints = currentStateFlow.map { ap ->
                val measurement = rttMeasurements[ap.macAddress]
                if (measurement != null) {
                    ap.copy(
                        rttDistanceMm = measurement.distanceMm.takeIf {
                            SystemClock.elapsedRealtime() - measurement.timestampMs < 10000
                        }
                    )
                } else {
                    ap
                }
            }

            _wifiData.value = updatedAccessPoints
        } catch (e: SecurityException) {
            Logger.w("Security exception during RTT ranging", e)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.w("Error during RTT ranging", e)
        }
    }

    /**
     * Returns null, not an empty list, when no access points are known, and starts the collector
     * lazily only if permissions are granted.
     */
    override fun collect(): List<WifiAccessPoint>? {
        if (!isCollectorActive.get() && hasPermissions()) {
            start()
        }

        val currentTimestamp = SystemClock.elapsedRealtime()
        return synchronized(_wifiData) {
            val accessPoints = wifiData.value
            if (accessPoints.isEmpty()) {
                null
            } else {
                accessPoints.map { ap ->
                    val firstSeenTime = accessPointFirstSeen[ap.macAddress] ?: currentTimestamp
                    val lastSeenTime = accessPointLastSeen[ap.macAddress] ?: currentTimestamp

                    // Calculate time deltas
                    val firstSeenMs = toPositiveIntOrNull(currentTimestamp - firstSeenTime)
                    // Example: first seen at 1000 ms, last seen at 4000 ms, now 6000 ms gives
                    // ageMs 5000 and lastSeenMs 2000.
                    val lastSeenMs = toPositiveIntOrNull(currentTimestamp - lastSeenTime)

                    // Clean up tracking maps for values that could not be converted
                    if (firstSeenMs == null) {
                        // The entry is removed, so on the next call the lookup falls back to now
                        // and the delta starts again from 0.
                        accessPointFirstSeen.remove(ap.macAddress)
                    }
                    if (lastSeenMs == null) {
                        accessPointLastSeen.remove(ap.macAddress)
                    }

                    ap.copy(
                        lastSeenMs = lastSeenMs,
                        ageMs = firstSeenMs
                    )
                }
            }
        }
    }

    private fun getWifiStandard(scanResult: ScanResult): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 the platform reports the standard directly; any value not listed maps to
            // the generic "IEEE 802.11".
            return when (scanResult.wifiStandard) {
                ScanResult.WIFI_STANDARD_11AD -> "IEEE 802.11ad"
                ScanResult.WIFI_STANDARD_LEGACY -> "IEEE 802.11a/b/g"
                ScanResult.WIFI_STANDARD_11AX -> "IEEE 802.11ax"
                ScanResult.WIFI_STANDARD_11AC -> "IEEE 802.11ac"
                ScanResult.WIFI_STANDARD_11N -> "IEEE 802.11n"
                else -> "IEEE 802.11"
            }
        } else {
            // Branch order matters: a 5180 MHz result advertising both "[ac]" and "[n]" yields
            // 802.11ac, anything at 6000 MHz or above is 802.11ax regardless of capabilities, and
            // frequencies outside 2400..2500 and under 5000 fall to the generic label.
            return when {
                scanResult.frequency >= 6000 -> "IEEE 802.11ax" // 6GHz band is introduced in 802.11ax
                scanResult.frequency >= 5000 &&
                    scanResult.capabilities?.contains("[ax]") == true -> "IEEE 802.11ax"

                scanResult.frequency >= 5000 &&
                    scanResult.capabilities?.contains("[ac]") == true -> "IEEE 802.11ac"

                scanResult.frequency in 2400..2500 &&
                    scanResult.capabilities?.contains("[ax]") == true -> "IEEE 802.11ax"

                scanResult.frequency in 2400..2500 &&
                    scanResult.capabilities?.contains("[n]") == true -> "IEEE 802.11n"

                scanResult.frequency >= 5000 &&
                    scanResult.capabilities?.contains("[n]") == true -> "IEEE 802.11n"

                scanResult.frequency >= 5000 -> "IEEE 802.11a"

                scanResult.frequency in 2400..2500 &&
                    !(scanResult.capabilities?.contains("[ax]") == true ||
                        scanResult.capabilities?.contains("[n]") == true) -> "IEEE 802.11b/g"

                else -> "IEEE 802.11"
            }
        }
    }

    override fun hasPermissions(): Boolean {
        // True only if every permission in requiredPermissions() is granted; one denial makes
        // start() stop again.
        return requiredPermissions().all { permission ->
            ActivityCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun hasRttPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.NEARBY_WIFI_DEVICES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun requiredPermissions(): List<String> =
        mutableListOf(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

    private fun detectThrottling() {
        val currentTime = SystemClock.elapsedRealtime()
        // Keeps only stamps from the last 120 s; the helpers return true for recent stamps, hence
        // the negation.
        scanRequestTimes.removeAll { !it.staleScanRequest(currentTime) }
        scanSuccessTimes.removeAll { !it.staleScanSuccess(currentTime) }

        // Fewer than four recent requests leave the flag as it was.
        if (scanRequestTimes.size >= 4) {
            val failureRate = scanSuccessTimes.size.toFloat() / scanRequestTimes.size
            // Example: 8 requests with 5 accepted gives 0.625, below 0.75, so scans slow to every
            // 30 s; 4 requests with 3 accepted gives exactly 0.75, which is not throttling.
            isThrottlingDetected = failureRate < 0.75 && scanRequestTimes.size > scanSuccessTimes.size
            Logger.v(
                "WiFi scan success rate: $failureRate (${scanSuccessTimes.size}/${scanRequestTimes.size}), " +
                    "throttling detected: $isThrottlingDetected"
            )
        }
    }

    /**
     * True when the stamp is less than 120 000 ms before now.
     */
    private fun Long.staleScanRequest(now: Long) = now - this < 120_000
    private fun Long.staleScanSuccess(now: Long) = now - this < 120_000
}
