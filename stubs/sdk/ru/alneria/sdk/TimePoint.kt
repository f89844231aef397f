// Stand-in for the map SDK: a point of monotonic time.
package ru.alneria.sdk

import android.os.SystemClock

class TimePoint private constructor(private val elapsedMs: Long) {
    operator fun minus(other: TimePoint): Duration = Duration.ofMilliseconds(elapsedMs - other.elapsedMs)

    companion object {
        fun now(): TimePoint = TimePoint(SystemClock.elapsedRealtime())
    }
}
