package ru.tordeza.fuelup.core.utils

/**
 * Holds four padding values; data class gives equality and copy().
 */
data class InitialPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
