/*
 * Base for map screens: once the activity exists it builds a MapView with the bundled style, adds
 * it to the layout container and registers itself as the map-ready callback. When the map arrives,
 * invoke either forces a zoom of 13 or restores a saved camera position. onResume restores the
 * position again, and onPause saves the camera only after the map has reported ready. The
 * protected flags isGoogleMapReady and isManagerBlock are shared with subclasses.
 */
package ru.tordeza.fuelup.ui.common

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import moxy.MvpAppCompatFragment
import org.koin.android.ext.android.inject
import ru.alneria.sdk.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.File
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapOptions
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Zoom
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.ScreenMapBinding

abstract class BaseMapFragment : MvpAppCompatFragment(R.layout.screen_map), (Map) -> Unit {

    protected val binding: ScreenMapBinding by viewBinding(ScreenMapBinding::bind)
    protected var mapView: MapView? = null
    /**
     * Set true only in invoke and reset for each new view, so onPause skips saving until the new
     * map has reported in.
     */
    protected var isGoogleMapReady = false
    /**
     * When this is true at map-ready, the saved camera is not restored. Instead the zoom is set to
     * 13 and the flag is cleared.
     */
    protected var isManagerBlock = false
    val sdkContext: Context by inject()
    private var stateSaved = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isGoogleMapReady = false
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        FirebaseCrashlytics.getInstance().log("onActivityCreated : context != null : ${context != null}")
        // Each call creates a new MapView and adds it to the container. requireContext throws if
        // the fragment is detached.
        mapView = MapView(requireContext(), MapOptions().apply {
            styleFile = File.fromAsset(sdkContext, "style.2gis")
        }).also {
            binding.contentMapNew.mapContainer.addView(it)
        }

        // The fragment itself is the callback, so invoke runs once the map is available.
        mapView?.getMapAsync(this)
    }

    override fun onStart() {
        super.onStart()
        stateSaved = false
    }

    override fun onResume() {
        super.onResume()
        stateSaved = false
        mapView?.onResume(this)
        loadMapState()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause(this)
        if (isGoogleMapReady) {
            val manager = MapStateManager(requireContext())
            // Saving runs through getMapAsync, so it happens when the map instance is delivered
            // rather than immediately.
            mapView?.getMapAsync { map ->
                manager.saveMapState(map)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (stateSaved) {
            stateSaved = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
    }

    override fun invoke(map: Map) {
        isGoogleMapReady = true

        if (isManagerBlock) {
            val cameraPosition = map.camera.position
            // Keeps the target and other camera fields and changes only the zoom. Duration.ZERO
            // moves the camera without animation.
            val cameraUpdate: CameraPosition = cameraPosition.copy(zoom = Zoom(13f))
            map.camera.move(cameraUpdate, Duration.ZERO)
            isManagerBlock = false
        } else {
            loadMapState()
        }
    }

    private fun loadMapState() {
        // Any exception here, including requireContext failing when detached, is logged and the
        // camera is left where it is.
        try {
            val cameraPosition = MapStateManager(requireContext()).getSavedCameraPosition()
            if (cameraPosition != null && !isManagerBlock) {
                mapView?.getMapAsync { map ->
                    map.camera.move(cameraPosition, Duration.ZERO)
                }
            }
        } catch (e: Exception) {
            // записываем исключение и забываем
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
