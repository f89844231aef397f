/*
 * Formats a phone string by placing its characters into a fixed mask.
 */
package ru.tordeza.fuelup.core.utils

object FormatsUtils {

    fun formattedPhone(phone: String): String {
        val mask = "+ x (xxx) xxx-xx-xx"
        var i = 0
        return buildString {
            for (m in mask) {
                if (m == 'x') {
                    // The mask needs 11 characters, so "79001234567" gives "+ 7 (900) 123-45-67";
                    // shorter input throws and extra characters are ignored.
                    append(phone[i])
                    i++
                } else {
                    append(m)
                }
            }
        }
    }
}
