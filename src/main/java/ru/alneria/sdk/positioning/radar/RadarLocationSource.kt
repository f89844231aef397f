/*
 * Repeatedly builds a geolocation request from Wi-Fi, cell tower and IP data, sends it through
 * RadarGeolocationClient and reports the returned fix as an Android Location. activate starts the
 * Wi-Fi collector and one polling coroutine in the supplied scope, and deactivate or close stops
 * both. After each completed pass the loop waits pollingInterval. If an exception escapes a pass,
 * the loop waits an exponential backoff delay instead. Fixes go to onLocationChanged and failures
 * go to onError. The loop checks isActive, so clearing that flag ends it, along with job
 * cancellation.
 */
package ru.alneria.sdk.positioning.radar

import android.content.Context
import android.location.Location
import android.os.SystemClock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.alneria.sdk.Logger
import ru.alneria.sdk.positioning.radar.internal.CellTowerDataCollector
import ru.alneria.sdk.positioning.radar.internal.GeolocationDataCollector
import ru.alneria.sdk.positioning.radar.internal.IpAddressDataCollector
import ru.alneria.sdk.positioning.radar.internal.RadarGeolocationClient
import ru.alneria.sdk.positioning.radar.internal.WifiDataCollector

internal class RadarLocationSource(
    context: Context,
    private val settings: RadarApiSettings.ON,
    private val coroutineScope: CoroutineScope,
    private val onLocationChanged: (Location) -> Unit,
    private val onError: (Exception) -> Unit,
    private val lastLocationProvider: () -> Location?,
) : AutoCloseable {

    private val wifiCollector = WifiDataCollector(
        context = context,
        coroutineScope = coroutineScope
    )

    private val cellTowerCollector = CellTowerDataCollector(context)
    private val ipAddressCollector = IpAddressDataCollector(context)
    private val dataCollector = GeolocationDataCollector(
        wifiCollector = wifiCollector,
        cellTowerCollector = cellTowerCollector,
        ipAddrCollector = ipAddressCollector
    )
    private val radarClient = RadarGeolocationClient(
        apiKey = settings.apiKey,
        baseUrl = settings.baseUrl,
        appId = settings.appId,
        httpClient = settings.httpClient
    )

    private var pollingJob: Job? = null
    private var isActive = false
    /**
     * This starts at the idle timeout. setPollingInterval replaces it, and the loop reads it
     * before every wait.
     */
    private var pollingInterval: Long = settings.idlePollTimeoutMs.toLong()

    init {
        Logger.i("RadarLocationService initialized")
    }

    fun activate() {
        // Repeated calls do nothing, so the collector and the loop start only once per activation.
        if (isActive) return

        isActive = true
        wifiCollector.start()

        startPolling()
        Logger.i("RadarLocationService activated")
        logInitialSettings()
    }

    fun deactivate() {
        if (!isActive) return

        wifiCollector.stop()
        isActive = false

        // Cancelling interrupts a pending delay. Clearing isActive alone would let the loop finish
        // its current wait and make one more check.
        pollingJob?.cancel()
        pollingJob = null
        Logger.i("RadarLocationService deactivated")
    }

    fun setPollingInterval(intervalMs: Long) {
        // An unchanged value does nothing. When the source is active, a new value restarts the
        // loop, which sends a request at once and starts a fresh backoff.
        if (pollingInterval != intervalMs) {
            pollingInterval = intervalMs

            if (isActive) {
                pollingJob?.cancel()
                startPolling()
            }
            Logger.i("Radar polling interval set to $intervalMs ms")
        }
    }

    private fun startPolling() {
        // This cancels any earlier loop so that only one coroutine polls at a time.
        pollingJob?.cancel()

        pollingJob = coroutineScope.launch {
            val backoff = ExponentialBackoff()

            while (isActive) {
                try {
                    requestRadarLocation()
                    // A successful pass resets the backoff, so the next failure waits about
                    // initialDelay again instead of a longer step.
                    backoff.reset()
                    delay(pollingInterval)
                } catch (e: Exception) {
                    // Cancellation must propagate. If it were swallowed, cancel() would not end
                    // the loop while isActive stays true.
                    if (e is CancellationException) throw e
                    Logger.w("Error during Radar polling", e)
                    onError(e)

                    // Use exponential backoff on error
                    delay(backoff.nextDelay())
                }
            }
        }
    }

    private suspend fun requestRadarLocation() {
        try {
            val request = dataCollector.collectGeolocationRequest(
                lastKnownLocation = lastLocationProvider()
            ) ?: run {
                // A null request means the collector found nothing to send. The pass ends without
                // an API call, and the loop still waits the full interval.
                Logger.v("Skipping Radar API request - no significant sensor changes")
                return
            }
            val result = radarClient.getGeolocation(request)

            result.fold(
                onSuccess = { response ->
                    val radarLocation = response.location
                    if (radarLocation != null) {
                        // This runs only when the response carries a location; otherwise neither
                        // callback is called. Both timestamps record when the response arrived, on
                        // the wall clock and on the monotonic clock.
                        val location = Location("radar").apply {
                            latitude = radarLocation.latitude
                            longitude = radarLocation.longitude
                            accuracy = radarLocation.accuracy.toFloat()
                            time = System.currentTimeMillis()
                            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        }

                        onLocationChanged(location)
                    }
                },
                onFailure = { error ->
                    onError(Exception("Radar API error: $error"))
                }
            )
        } catch (e: Exception) {
            // As in the loop, cancellation is rethrown. Any other failure is reported here and
            // does not reach the backoff branch.
            if (e is CancellationException) throw e
            onError(e)
        }
    }

    override fun close() {
        // Because this only deactivates, it is safe to call twice, and the source can be activated
        // again afterwards.
        deactivate()
    }

    private fun logInitialSettings() {
        val baseUrl = settings.baseUrl
        // Only whether an appId or client was supplied gets logged, not their values.
        val isCustomAppId = settings.appId != null
        val isDefaultHttpClient = settings.httpClient is DefaultHttpClient
        val minimalAcceptableGpsAccuracyM = settings.minimalAcceptableGpsAccuracyM
        val activePollTimeoutMs = settings.activePollTimeoutMs
        val idlePollTimeoutMs = settings.idlePollTimeoutMs

        Logger.v(
            "Radar initialized with settings:\n" +
                "baseUrl: $baseUrl\n" +
                "appId: ${if (isCustomAppId) "custom" else "default"}\n" +
                "httpClient: ${if (isDefaultHttpClient) "default" else "custom"}\n" +
                "minimalAcceptableGpsAccuracyM: $minimalAcceptableGpsAccuracyM\n" +
                "activePollTimeoutMs: $activePollTimeoutMs\n" +
                "idlePollTimeoutMs: $idlePollTimeoutMs\n"
        )
    }
}
