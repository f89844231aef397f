/*
 * Returns an empty string instead of throwing when the substring indices are out of range.
 */
package ru.alneria.sdk.positioning.radar.internal

internal fun String.safeSubstring(startIndex: Int, endIndex: Int = length): String {
    if (startIndex < 0 || startIndex >= length || startIndex > endIndex || endIndex > length) {
        return ""
    }
    return substring(startIndex, endIndex)
}
