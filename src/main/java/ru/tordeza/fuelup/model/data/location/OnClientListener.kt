/*
 * Callbacks through which a location consumer receives fixes and location errors.
 */
package ru.tordeza.fuelup.model.data.location

import android.location.Location

interface OnClientListener {

    fun resolutionRequired()
    fun onGpsError()
    fun updateUserLocation(location: Location)
    fun onUpdateLocationError()
}
