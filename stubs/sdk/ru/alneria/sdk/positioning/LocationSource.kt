// Stand-in for the map SDK: a location source the SDK activates.
package ru.alneria.sdk.positioning

interface LocationSource {
    fun activate(listener: LocationChangeListener)
    fun deactivate()
    fun setDesiredAccuracy(accuracy: DesiredAccuracy)
}
