// Stand-in for the map SDK: the heading in degrees [0, 360) from the azimuth of SensorManager.getOrientation.
package ru.alneria.sdk.positioning

internal fun toHeading(orientation: FloatArray): Double = (Math.toDegrees(orientation[0].toDouble()) + 360.0) % 360.0
