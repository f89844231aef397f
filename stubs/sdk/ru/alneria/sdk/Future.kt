// Stand-in for the map SDK: a result that is ready at once and handed to onResult.
package ru.alneria.sdk

class Future<T> internal constructor(private val value: T) {
    fun onResult(callback: (T) -> Unit) {
        callback(value)
    }
}
