// Stand-in for the map SDK: the map view. It draws nothing; a drag pans the camera and a tap goes to the touch events observer.
package ru.alneria.sdk.map

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import kotlin.math.hypot

class MapView(context: android.content.Context, mapOptions: MapOptions) : FrameLayout(context) {
    private val map = Map(this)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchEventsObserver: TouchEventsObserver? = null
    private var ready = false
    private var destroyed = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    /**
     * The map becomes ready on the main thread after the current message; from then on the
     * callback runs at once. Callbacks still waiting when the view is destroyed are dropped.
     */
    fun getMapAsync(callback: (Map) -> Unit) {
        if (ready) {
            callback(map)
            return
        }
        mainHandler.post {
            ready = true
            if (!destroyed) callback(map)
        }
    }

    fun setTouchEventsObserver(observer: TouchEventsObserver?) {
        touchEventsObserver = observer
    }

    fun onResume(owner: LifecycleOwner) {
    }

    fun onPause(owner: LifecycleOwner) {
    }

    fun onDestroy(owner: LifecycleOwner) {
        destroyed = true
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && hypot(event.x - downX, event.y - downY) > touchSlop) {
                    dragging = true
                }
                if (dragging) {
                    val camera = map.camera
                    val point = camera.toGeoPoint(camera.width / 2 - (event.x - lastX), camera.height / 2 - (event.y - lastY))
                    camera.move(camera.position.copy(point = point))
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP -> if (!dragging) {
                touchEventsObserver?.onTap(ScreenPoint(event.x, event.y))
            }
        }
        return true
    }
}
