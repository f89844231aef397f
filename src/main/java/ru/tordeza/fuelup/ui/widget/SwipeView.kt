/*
 * Lets the user drag the first child to the right. Once the drag passes half the width, or is
 * flung fast enough, the child slides off and a swipe callback runs. A ViewDragHelper handles the
 * touch events: its callback clamps the movement, decides on release whether to finish the swipe
 * or snap back, and reports when the motion stops. computeScroll keeps the settle animation going
 * one frame at a time. While a drag is under way the parent is told not to intercept, and a touch
 * that barely moves is treated as a click.
 */
package ru.tordeza.fuelup.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * custom view  that allow swipe intent on it
 */
class SwipeView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var draggingLeft: Boolean = false
    private var previousState = 0
    private var draggedThreshold: Boolean = false
    private val dragHelper: ViewDragHelper
    private var swipeCallback: (() -> Unit)? = null
    private var swipeEnabled = true
    var startX: Float = 0.toFloat()
    var startY: Float = 0.toFloat()

    private var swipeComplete: Boolean = false
    private val dragHelperCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child === slidingView
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return width
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // The child can't move left of its resting place, but any drag to the right is
            // allowed.
            return Math.max(0, left)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int,
                                           dy: Int) {
            // With a width of 1000, draggingLeft becomes true once the child is more than 50
            // pixels out and the last step did not move left. draggedThreshold needs more than 500
            // pixels.
            draggingLeft = Math.abs(left) > width / 20 && dx >= 0
            draggedThreshold = Math.abs(left) > width / 2
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A rightward fling faster than AUTO_SWIPE_VELOCITY completes the swipe. It
            // returns early because computeScroll drives the fling.
            val calculatedNewPosition = if (swipeEnabled && xvel > AUTO_SWIPE_VELOCITY) {
                swipeComplete = true
                val newPos = width
                dragHelper.flingCapturedView(newPos, 0, newPos, 0)
                ViewCompat.postInvalidateOnAnimation(this@SwipeView)
                return
            } else if (swipeEnabled && draggedThreshold) {
                swipeComplete = true
                width
            } else {
                swipeComplete = false
                0
            }

            if (dragHelper.settleCapturedViewAt(calculatedNewPosition, 0)) {
                ViewCompat.postInvalidateOnAnimation(this@SwipeView)
            }
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state != previousState) {
                // The callback runs only after motion has stopped following a completed swipe. It
                // is posted to the child's message queue instead of being called inside the drag
                // helper's state change.
                if (state == ViewDragHelper.STATE_IDLE && swipeComplete) {
                    val view = slidingView
                    if (view != null) {
                        val callback = swipeCallback
                        view.post(if (callback != null) Runnable { callback() } else null)
                    }
                }
            }
            previousState = state
        }
    }

    init {
        this.dragHelper = ViewDragHelper.create(this, 1f, dragHelperCallback)
    }

    fun setOnSwipeListener(listener: () -> Unit) {
        this.swipeCallback = listener
    }

    fun setSwipeEnabled(swipeEnabled: Boolean) {
        this.swipeEnabled = swipeEnabled
    }

    // Aborts any drag or settle in progress and drops the listener, so a later idle state cannot
    // trigger it.
    fun destroy() {
        dragHelper.abort()
        swipeCallback = null
    }

    private val slidingView: View?
        get() = getChildAt(0)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            dragHelper.processTouchEvent(event)

            val parent = parent
            if (parent != null) {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // keep the parent from intercepting while the child is dragged
                        parent.requestDisallowInterceptTouchEvent(draggingLeft)
                    }
                    MotionEvent.ACTION_UP
                    -> {
                        val endX = event.x
                        val endY = event.y
                        // A touch counts as a click only if it moved less than CLICK_THRESHOLD on
                        // both axes between down and up.
                        if (shouldClickActionWork(startX, endX, startY, endY)) {
                            performClick()
                        }

                        draggingLeft = false
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                    MotionEvent.ACTION_CANCEL
                    -> {
                        draggingLeft = false
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            // Consuming every non-null event keeps this view receiving the rest of the gesture.
            return true
        } else {
            return super.onTouchEvent(event)
        }
    }

    private fun shouldClickActionWork(startX: Float, endX: Float, startY: Float, endY: Float): Boolean {
        val diffX = Math.abs(startX - endX)
        val diffY = Math.abs(startY - endY)
        return CLICK_THRESHOLD > diffX && CLICK_THRESHOLD > diffY
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Takes the gesture away from the children once the drag helper decides that a drag has
        // begun.
        return event != null && dragHelper.shouldInterceptTouchEvent(event) || super.onInterceptTouchEvent(event)
    }

    override fun computeScroll() {
        // continueSettling moves the settle or fling forward by one step and returns true while it
        // is still moving, so another frame is requested.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    fun resetChildPosition() {
        // Puts the child back at left 0 with its own width, undoing any offset from a swipe
        // without an animation.
        slidingView?.apply {
            right = width
            left = 0
        }
    }

    companion object {
        /**
         * The release velocity, in pixels per second, above which a rightward fling completes the
         * swipe.
         */
        private val AUTO_SWIPE_VELOCITY = 800.0
        private const val CLICK_THRESHOLD = 0.5f
    }
}
