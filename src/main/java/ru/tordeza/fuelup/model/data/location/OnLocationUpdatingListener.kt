/*
 * Told true when location updates start and false when they stop.
 */
package ru.tordeza.fuelup.model.data.location

interface OnLocationUpdatingListener {
    fun setComplete(status: Boolean)
}
