package ru.tordeza.fuelup.ui.common

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs
import ru.tordeza.fuelup.R

/**
 * context must be non-null; the !! throws otherwise.
 */
class TouchableWrapper(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {
    interface IDragCallback {
        fun onDrag()
    }

    private val gestureDetector: GestureDetector
    private var dragListener: IDragCallback? = null
    private var onClickListener: OnClickListener? = null
    /**
     * Pixel distance from a dimension resource; a touch counts as a tap only if it moved less than
     * this on both axes.
     */
    var MOVE_THRESHOLD = resources.getDimension(R.dimen.step_threshold)
    private var downPoint: PointF? = null

    fun setOnDragListener(callback: IDragCallback?) {
        dragListener = callback
    }

    fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onClicked(x: Float, y: Float)
    }

    init {
        gestureDetector = GestureDetector(context, GestureListener())
    }

    //Overriding this method allows us to "catch" the touch event
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        // Within this method we try to detect if the users drags or taps on the view
        // So we let the gesturedetector check if event(e.g. a drag) has been triggered
        gestureDetector.onTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Remembered so ACTION_UP can measure how far the finger travelled.
            downPoint = PointF(ev.x, ev.y)
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            // Threshold 10 with down at (100,100) and up at (105,108) counts as a tap.
            if (abs(ev.x - downPoint!!.x) < MOVE_THRESHOLD && abs(ev.y - downPoint!!.y) < MOVE_THRESHOLD) {
                if (onClickListener != null) {
                    onClickListener!!.onClicked(ev.x, ev.y)
                }
                if (downPoint != null) {
                    downPoint!!.x = 0f
                }
                if (downPoint != null) {
                    downPoint!!.y = 0f
                }
            }
        }
        // Always false, so children still receive every event; this wrapper only observes.
        return false
    }

    //This is where we defined what will happen on certain gestures from the user
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(event: MotionEvent): Boolean {
            return false
        }

        /**
         * Fires on every scroll step, so onDrag may be called many times in one gesture.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (dragListener != null && dragListener != null) {
                dragListener!!.onDrag()
            }
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }

    }
}
