// Stand-in for the map SDK: the user's-location source; adding it to a map starts the registered location source.
package ru.alneria.sdk.map

import ru.alneria.sdk.Context

class MyLocationMapObjectSource(
    private val context: Context,
    val settings: MyLocationControllerSettings
) : Source() {
    override fun onAdded() {
        context.requestLocation()
    }
}
