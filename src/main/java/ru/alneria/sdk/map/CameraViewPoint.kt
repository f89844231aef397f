/*
 * An x/y pair of Floats, both defaulting to 0.5, with data-class value equality and copy.
 */
package ru.alneria.sdk.map

data class CameraViewPoint(
    val x: Float = 0.5f,
    val y: Float = 0.5f
) {
    companion object
}
