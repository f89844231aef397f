/*
 * Immutable holder of four margin values, one for each side of a view.
 */
package ru.tordeza.fuelup.core.utils

data class InitialMargins(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
