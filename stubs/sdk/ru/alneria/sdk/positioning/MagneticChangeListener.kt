// Stand-in for the map SDK: receives the magnetic heading in degrees, its accuracy if known, and the sensor timestamp.
package ru.alneria.sdk.positioning

internal interface MagneticChangeListener {
    fun onValueChanged(heading: Double, accuracy: Double?, timestamp: Long)
}
