/*
 * Callback for passing back an untyped result, which may be null.
 */
package ru.tordeza.fuelup.core.utils

interface ResultListener {
    fun onResult(resultData: Any?)
}
