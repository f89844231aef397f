// Stand-in for the map SDK: a non-negative Long as Int, or null when it does not fit.
package ru.alneria.sdk.positioning.radar.internal

internal fun toPositiveIntOrNull(value: Long): Int? = value.takeIf { it in 0L..Int.MAX_VALUE.toLong() }?.toInt()
