// Stand-in for the map SDK: receives locations and availability from a location source.
package ru.alneria.sdk.positioning

import android.location.Location

interface LocationChangeListener {
    fun onLocationChanged(locations: Array<Location>)
    fun onAvailabilityChanged(availability: Boolean)
}
