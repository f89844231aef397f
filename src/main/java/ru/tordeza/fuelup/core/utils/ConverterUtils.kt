/*
 * Formats nullable floats as text with at most two decimal places, optionally followed by the
 * ruble sign.
 */
package ru.tordeza.fuelup.core.utils

import java.text.DecimalFormat

object ConverterUtils {

    fun showRubles(value: Float?): String {
        return "${trimZero(value)} \u20BD"
    }

    /**
     * cut trailing zeros from fractional value
     */
    fun trimZero(value: Float?): String{
        // For example, 12.50f gives "12.5" and 3.0f gives "3", while null gives an empty string,
        // so showRubles then returns only a space and the sign.
        val df = DecimalFormat("#.##")
        return if (value == null) "" else df.format(value)
    }
}
