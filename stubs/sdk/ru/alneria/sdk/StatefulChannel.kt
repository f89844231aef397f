// Stand-in for the map SDK: a value channel that hands each subscriber the current value and every change.
package ru.alneria.sdk

class StatefulChannel<T> internal constructor(initial: T) {
    private val callbacks = mutableListOf<(T) -> Unit>()

    internal var value: T = initial
        set(value) {
            field = value
            callbacks.toList().forEach { it(value) }
        }

    fun connect(callback: (T) -> Unit): AutoCloseable {
        callbacks.add(callback)
        callback(value)
        return AutoCloseable { callbacks.remove(callback) }
    }
}
