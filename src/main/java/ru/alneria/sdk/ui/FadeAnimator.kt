/*
 * Fades a view in and out by animating its alpha through a four-state machine, and setting visible
 * calls updateAnimation to reconcile the request with the state. A fade still in its start delay
 * is cancelled or reversed, while one already running is left to finish. Its end action then calls
 * updateAnimation again to apply any later request.
 */
package ru.alneria.sdk.ui

import android.view.View
import android.view.ViewPropertyAnimator
import ru.alneria.sdk.Duration
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.max
import ru.alneria.sdk.milliseconds

/**
 * Animate alpha of the view. Set visibility to the [View.INVISIBLE] after animation ends
 */
internal class FadeAnimator(
    private val view: View,
    private val animationDuration: Duration = 300.milliseconds,
    private val showDelay: Duration = Duration.ZERO,
    private val hideDelay: Duration = 100.milliseconds,
    private val minVisibleDuration: Duration = Duration.ZERO,
) {
    private var animator: ViewPropertyAnimator? = null
    /**
     * Delay used by the pending hide, kept so the running-check compares against it rather than
     * hideDelay.
     */
    private var hideStartDelay: Duration = hideDelay
    private var state = if (view.visibility == View.VISIBLE) State.VISIBLE else State.INVISIBLE
        set(value) {
            // Same-state assignments are ignored, so the timestamp marks only real transitions.
            if (field == value) {
                return
            }
            stateChangeTimePoint = TimePoint.now()
            field = value
        }

    private var stateChangeTimePoint = TimePoint.now()
    private val currentStateDuration: Duration
        get() = max(Duration.ZERO, TimePoint.now() - stateChangeTimePoint)

    var visible = state == State.VISIBLE
        set(value) {
            if (field == value) {
                return
            }
            field = value
            updateAnimation()
        }

    private fun updateAnimation() {
        // Once past its start delay the fade has begun, so it is not interrupted.
        if (state == State.SHOW_ANIMATION && currentStateDuration > showDelay) {
            /* show animation is already running */
            return
        }
        if (state == State.HIDE_ANIMATION && currentStateDuration > hideStartDelay) {
            /* hide animation is already running */
            return
        }
        animator?.cancel()
        animator = null
        if (((state == State.VISIBLE || state == State.SHOW_ANIMATION) && visible) ||
            ((state == State.INVISIBLE || state == State.HIDE_ANIMATION) && !visible)
        ) {
            /* nothing to do */
            return
        }
        if (visible) {
            /* animate visible */
            when (state) {
                // The hide was still waiting, so alpha never dropped and the view can simply be
                // marked visible.
                State.HIDE_ANIMATION -> {
                    state = State.VISIBLE
                }

                else -> {
                    view.alpha = 0f
                    view.visibility = View.VISIBLE
                    state = State.SHOW_ANIMATION
                    animator = view.animate().apply {
                        setDuration(animationDuration.inMilliseconds)
                        alpha(1f)
                        setStartDelay(showDelay.inMilliseconds)
                        // Runs only when the fade completes, and updateAnimation then applies any
                        // visible change made meanwhile.
                        withEndAction {
                            this@FadeAnimator.animator = null
                            state = State.VISIBLE
                            updateAnimation()
                        }
                        start()
                    }
                }
            }
        } else {
            /* animate invisible */
            when (state) {
                // The fade-in had not started, so the view is still at alpha 0.
                State.SHOW_ANIMATION -> {
                    state = State.INVISIBLE
                }

                else -> {
                    // Waits at least hideDelay and long enough to meet minVisibleDuration: with
                    // minVisibleDuration 500 ms, 200 ms already visible and hideDelay 100 ms, this
                    // gives max(300, 100) = 300 ms; with the default zero minimum, hideDelay wins.
                    val enableDelay = max(minVisibleDuration - currentStateDuration, hideDelay)
                    hideStartDelay = enableDelay
                    state = State.HIDE_ANIMATION
                    animator = view.animate().apply {
                        setDuration(animationDuration.inMilliseconds)
                        alpha(0f)
                        setStartDelay(enableDelay.inMilliseconds)
                        withEndAction {
                            this@FadeAnimator.animator = null
                            state = State.INVISIBLE
                            view.visibility = View.INVISIBLE
                            updateAnimation()
                        }
                        start()
                    }
                }
            }
        }
    }

    private enum class State {
        VISIBLE,
        INVISIBLE,
        SHOW_ANIMATION,
        HIDE_ANIMATION,
    }
}
