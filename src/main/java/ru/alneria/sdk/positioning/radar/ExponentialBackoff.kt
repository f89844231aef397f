/*
 * Produces retry delays that grow by factor on each nextDelay call, are capped at maxDelay and
 * shifted randomly by up to jitter of their value. reset starts the growth again.
 */
package ru.alneria.sdk.positioning.radar

import kotlin.math.pow
import kotlin.random.Random
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class ExponentialBackoff(
    private val initialDelay: Long = 1000, // 1 second
    private val maxDelay: Long = 60000, // 60 seconds
    private val factor: Double = 2.0,
    private val jitter: Double = 0.1
) {
    private var attempt = 0
    
    fun nextDelay(): Long {
        val exponentialDelay = (initialDelay * factor.pow(attempt++)).toLong()
        val cappedDelay = exponentialDelay.coerceAtMost(maxDelay)
        
        // Shift the delay randomly by up to +/- jitter of its value
        val randomJitter = cappedDelay * jitter * (Random.nextDouble() * 2 - 1)
        
        // The floor keeps every result at or above initialDelay, so the first delay (1000 ms with
        // the defaults) can only range from 1000 to about 1100 ms.
        return (cappedDelay + randomJitter.toLong()).coerceAtLeast(initialDelay)
    }
    
    fun reset() {
        attempt = 0
    }
}
