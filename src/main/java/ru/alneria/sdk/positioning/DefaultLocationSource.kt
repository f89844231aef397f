/*
 * Merges a device location provider with an optional radar-based source and forwards whichever fix
 * is currently preferred to one registered listener. activate registers a receiver for provider
 * changes, starts the radar source when its settings are ON, and builds the primary source on a
 * dedicated handler thread once a desired accuracy is set; setDesiredAccuracy, isGMSAllowed and
 * location-service changes rebuild that primary source. Every primary fix, radar fix and radar
 * error goes through selectBestLocationSource, which picks PRIMARY or RADAR and re-reports that
 * source's last fix. Availability reaches the listener only when it differs from the value last
 * sent.
 */
package ru.alneria.sdk.positioning

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.HandlerThread

import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import ru.alneria.sdk.Logger
import ru.alneria.sdk.positioning.radar.RadarApiSettings
import ru.alneria.sdk.positioning.radar.RadarLocationSource

public class DefaultLocationSource @JvmOverloads constructor(
    private val context: Context,
    private val radarApiSettings: RadarApiSettings = RadarApiSettings.OFF
) : LocationSource, LocationService {
    private var thread: HandlerThread? = null
    private var primaryLocationService: LocationService? = null
    private var radarServiceActive = false
    private var nativeListener: LocationChangeListener? = null
    private var accuracy: DesiredAccuracy? = null
    /**
     * Null means nothing has been sent yet, so the first sendAvailability call always reaches the
     * listener; deactivate resets it so a later activation reports again.
     */
    private var sentAvailability: Boolean? = null
    private var isLocationServicesAvailable: Boolean = false
    private val coroutineScope = CoroutineScope(Job())

    /**
     * Returns the last fix of the selected source, null until that source has reported; the radar
     * source receives this getter as a function reference.
     */
    override val lastLocation: Location?
        get() = when (currentSource) {
            LocationSourceType.PRIMARY -> lastPrimaryLocation
            LocationSourceType.RADAR -> lastRadarLocation
        }

    @Synchronized
    public override fun activate(listener: LocationChangeListener) {
        // A second activate without deactivate throws, since only one listener is kept.
        if (nativeListener != null) {
            throw IllegalStateException("This source is already activated")
        }
        // Sampled before the primary source is built, because initializePrimarySource only creates
        // a source while this flag is true.
        isLocationServicesAvailable = context.isLocationAvailable()
        ContextCompat.registerReceiver(context, providersStateReceiver, IntentFilter().apply {
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }, ContextCompat.RECEIVER_NOT_EXPORTED)
        nativeListener = listener
        // Radar starts first; the primary source stays empty here until setDesiredAccuracy
        // supplies an accuracy, which is null after construction or deactivate.
        initializeRadarSource()
        initializePrimarySource()
    }

    @Synchronized
    public override fun deactivate() {
        // Sends false while the listener is still set so it receives the final unavailable state;
        // nothing is sent if false was already the last value.
        sendAvailability(false)
        nativeListener = null
        sentAvailability = null
        accuracy = null
        closePrimarySource()
        thread?.quitSafely()
        thread = null
        primarySourceListener = null
        // Android throws IllegalArgumentException for a receiver that is not registered, so
        // deactivate must follow a successful activate.
        context.unregisterReceiver(providersStateReceiver)
        closeRadarSource()
        lastRadarLocation = null
        lastPrimaryLocation = null
    }

    @Synchronized
    public override fun setDesiredAccuracy(accuracy: DesiredAccuracy) {
        // An unchanged accuracy skips the rebuild; any other value closes and recreates the
        // primary source.
        if (this.accuracy == accuracy) {
            return
        }
        this.accuracy = accuracy
        initializePrimarySource()
    }

    /**
     * Changing it rebuilds the primary source; when false, SystemLocationSource is used even if
     * Play services are present.
     */
    public var isGMSAllowed: Boolean = true
        @Synchronized set(value) {
            if (field != value) {
                field = value
                initializePrimarySource()
            }
        }

    /**
     * The receiver only hears PROVIDERS_CHANGED_ACTION, so a newly granted permission is fed in
     * through this call.
     */
    public fun onPermissionGranted() {
        onLocationServicesChanged()
    }

    @Synchronized
    public fun onLocationServicesChanged() {
        val available = context.isLocationAvailable()
        // Acts only on a real change; when location is turned off, the rebuild leaves no primary
        // source, sends unavailable, and selection then falls to radar if it has a fix.
        if (isLocationServicesAvailable != available) {
            isLocationServicesAvailable = available
            initializePrimarySource()
            selectBestLocationSource()
        }
    }

    private var radarService: RadarLocationSource? = null
    private var currentSource = LocationSourceType.PRIMARY

    private var lastPrimaryLocation: Location? = null
    private var lastRadarLocation: Location? = null

    /**
     * Set by onRadarError and cleared by the next radar fix; while true, radar is never selected.
     */
    private var radarServiceError: Boolean = false

    private fun initializeRadarSource() {
        // With OFF settings radarService stays null and radarServiceActive false, so selection
        // never leaves PRIMARY.
        if (radarApiSettings is RadarApiSettings.ON) {
            radarService = RadarLocationSource(
                context,
                radarApiSettings,
                coroutineScope,
                ::onRadarLocationChanged,
                ::onRadarError,
                ::lastLocation
            ).also {
                // Polling starts at the idle interval; switchToSource moves it to the active
                // interval while radar is selected.
                it.setPollingInterval(radarApiSettings.idlePollTimeoutMs)
            }
            radarService?.activate()
            radarServiceActive = true
        }
    }

    private fun closeRadarSource() {
        radarService?.close()
        radarService = null
        radarServiceActive = false
        radarServiceError = false
    }

    private fun initializePrimarySource() {
        // The current primary source is closed first, so each call rebuilds from scratch.
        closePrimarySource()
        val listener = nativeListener
        val accuracy = accuracy

        // Without a listener, an accuracy, or enabled location services, no source is built and
        // unavailable is sent below.
        if (listener != null && accuracy != null && isLocationServicesAvailable) {
            try {
                // The handler thread is reused across rebuilds and created only when absent; its
                // looper delivers the primary source callbacks.
                val thread = thread ?: HandlerThread("DgisLocation").also {
                    it.start()
                    thread = it
                }
                // A fresh listener per source, stored in the field so the non-null assertions
                // below hold.
                primarySourceListener = createPrimarySourceListener()
                // GMS is chosen only when allowed and Play services report SUCCESS; otherwise
                // SystemLocationSource is used.
                primaryLocationService = if (isGMSAllowed &&
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                ) {
                    GMSLocationSource(accuracy, context, primarySourceListener!!, thread.looper)
                } else {
                    SystemLocationSource(accuracy, context, primarySourceListener!!, thread.looper)
                }
            } catch (e: Exception) {
                // A construction failure is only logged, leaving primaryLocationService null so
                // the teardown below runs.
                Logger.e("Failed to create location source", e)
            }
        }
        // Reflects only whether a primary source exists, independent of radar.
        sendAvailability(primaryLocationService != null)
        // With no source, the thread is stopped and the listener dropped so nothing keeps running.
        if (primaryLocationService == null) {
            thread?.quitSafely()
            thread = null
            primarySourceListener = null
        }
    }

    /**
     * Only sources implementing AutoCloseable are closed; the reference is dropped either way.
     */
    private fun closePrimarySource() {
        (primaryLocationService as? AutoCloseable)?.close()
        primaryLocationService = null
    }

    private var primarySourceListener: LocationChangeListener? = null
    private fun createPrimarySourceListener(): LocationChangeListener =
        object : LocationChangeListener {
            override fun onLocationChanged(locations: Array<Location>) {
                // Callbacks arrive on the handler thread, so they lock the outer instance to share
                // state with the public methods.
                synchronized(this@DefaultLocationSource) {
                    // Only the newest fix of the batch is kept; an empty array throws
                    // NoSuchElementException.
                    lastPrimaryLocation = locations.last()
                    selectBestLocationSource()
                }
            }

            override fun onAvailabilityChanged(availability: Boolean) {
                // Reported through sendAvailability, and only while primary is the selected source.
                synchronized(this@DefaultLocationSource) {
                    if (currentSource == LocationSourceType.PRIMARY) {
                        sendAvailability(availability)
                    }
                }
            }
        }

    @Synchronized
    private fun onRadarLocationChanged(location: Location) {
        lastRadarLocation = location
        // A fresh radar fix clears an earlier error, making radar eligible again.
        radarServiceError = false
        selectBestLocationSource()
    }

    @Synchronized
    private fun onRadarError(error: java.lang.Exception) {
        Logger.w("RADAR message: Radar service error", error)
        radarServiceError = true
        selectBestLocationSource()
    }

    @Synchronized
    private fun selectBestLocationSource() {
        val settings = radarApiSettings as? RadarApiSettings.ON
        val primaryLocation = lastPrimaryLocation
        val radarLocation = lastRadarLocation

        // Radar is considered only when settings are ON, the service is active, no error is
        // pending and a radar fix exists.
        if (settings != null && !radarServiceError && radarServiceActive && radarLocation != null) {
            // A threshold of -1 prefers radar whenever it qualifies, ignoring primary accuracy.
            if (settings.minimalAcceptableGpsAccuracyM == -1) {
                if (currentSource != LocationSourceType.RADAR) {
                    switchToSource(LocationSourceType.RADAR)
                } else {
                    reportLocationFromCurrentSource()
                }
                return
            }

            // Without a primary fix, or with location services off, radar wins by default.
            if (primaryLocation != null && isLocationServicesAvailable) {
                val bestSource =
                    determineBestSource(primaryLocation, radarLocation, settings)
                if (currentSource != bestSource) {
                    switchToSource(bestSource)
                } else {
                    reportLocationFromCurrentSource()
                }
            } else {
                if (currentSource != LocationSourceType.RADAR) {
                    switchToSource(LocationSourceType.RADAR)
                } else {
                    reportLocationFromCurrentSource()
                }
            }
        } else {
            // Returns to PRIMARY only once a primary fix exists; until then the current source
            // keeps reporting its last fix.
            if (currentSource != LocationSourceType.PRIMARY && primaryLocation != null) {
                switchToSource(LocationSourceType.PRIMARY)
            } else {
                reportLocationFromCurrentSource()
            }
        }
    }

    private fun determineBestSource(
        primaryLocation: Location,
        radarLocation: Location,
        settings: RadarApiSettings.ON
    ): LocationSourceType {
        Logger.v("Compairing location and accuracy from RADAR and Primary")
        Logger.v("Primary location: Location(lat: ${primaryLocation.latitude}, lon: ${primaryLocation.longitude}, accuracy: ${primaryLocation.accuracy})")
        Logger.v("RADAR location: Location(lat: ${radarLocation.latitude}, lon: ${radarLocation.longitude}, accuracy: ${radarLocation.accuracy})")
        // Accuracy is a radius in meters, so smaller is better; with threshold 20, primary 35 and
        // radar 50 gives PRIMARY, while primary 35 and radar 10 gives RADAR.
        return if (primaryLocation.accuracy <= settings.minimalAcceptableGpsAccuracyM || primaryLocation.accuracy <= radarLocation.accuracy) {
            LocationSourceType.PRIMARY
        } else {
            LocationSourceType.RADAR
        }
    }

    private fun switchToSource(source: LocationSourceType) {
        val previousSource = currentSource
        currentSource = source
        val settings = radarApiSettings as? RadarApiSettings.ON
        if (settings != null && radarService != null) {
            // Radar polls at the active rate while selected and at the idle rate otherwise.
            radarService?.setPollingInterval(when (source) {
                LocationSourceType.RADAR -> settings.activePollTimeoutMs
                else -> settings.idlePollTimeoutMs
            })
        }
        Logger.i("Switching geolocation from ${previousSource.name} to ${source.name}")
        // Reports at once so the listener gets the new source's fix without waiting for its next
        // update.
        reportLocationFromCurrentSource()
    }

    @Synchronized
    private fun reportLocationFromCurrentSource() {
        val location = when (currentSource) {
            LocationSourceType.PRIMARY -> lastPrimaryLocation
            LocationSourceType.RADAR -> lastRadarLocation
        }
        location?.let {
            nativeListener?.onLocationChanged(arrayOf(it))
        }
        // Availability follows whether the selected source has a fix.
        sendAvailability(location != null)
    }

    private fun sendAvailability(availability: Boolean) {
        // Equal repeated values are suppressed, so the listener sees only transitions.
        if (sentAvailability != availability) {
            sentAvailability = availability
            nativeListener?.onAvailabilityChanged(availability)
        }
    }

    private enum class LocationSourceType {
        PRIMARY,
        RADAR
    }

    /**
     * Provider toggles re-check availability through the same path as onPermissionGranted.
     */
    private val providersStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onLocationServicesChanged()
        }
    }
}
