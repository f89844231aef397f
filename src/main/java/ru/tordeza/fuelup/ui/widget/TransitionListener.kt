/*
 * Transition callbacks with empty defaults, so implementers override only the ones they need.
 */
package ru.tordeza.fuelup.ui.widget

interface TransitionListener {
    fun onTransitionStarted() {}
    fun onTransitionEnded() {}
    fun onTransitionRepeated() {}
}
