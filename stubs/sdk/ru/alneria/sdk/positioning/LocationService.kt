// Stand-in for the map SDK: something that knows the last location.
package ru.alneria.sdk.positioning

import android.location.Location

interface LocationService {
    val lastLocation: Location?
}
