package ru.tordeza.fuelup.model.data.misc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down on the main thread: onTick gets the seconds left, from seconds down to 1, once a
 * second. The returned Job completes a second after the last tick.
 */
class Timer(
    private val seconds: Int,
    private val onTick: (Int) -> Unit
) {

    fun start(): Job = CoroutineScope(Dispatchers.Main).launch {
        for (timeRemaining in seconds downTo 1) {
            onTick(timeRemaining)
            delay(1000)
        }
    }
}
