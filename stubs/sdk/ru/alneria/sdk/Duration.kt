// Stand-in for the map SDK: a time span.
package ru.alneria.sdk

class Duration private constructor(val inMilliseconds: Long) {
    operator fun compareTo(other: Duration): Int = inMilliseconds.compareTo(other.inMilliseconds)

    operator fun minus(other: Duration): Duration = Duration(inMilliseconds - other.inMilliseconds)

    companion object {
        val ZERO = Duration(0)

        fun ofMilliseconds(milliseconds: Long): Duration = Duration(milliseconds)
    }
}

val Int.milliseconds: Duration
    get() = Duration.ofMilliseconds(toLong())

fun max(a: Duration, b: Duration): Duration = if (a >= b) a else b
