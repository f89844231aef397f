// Stand-in for the map SDK: a collector of one kind of radar sensor data.
package ru.alneria.sdk.positioning.radar.internal

internal interface DataCollector<T> {
    fun requiredPermissions(): List<String>
    fun hasPermissions(): Boolean
    fun collect(): T?
}
