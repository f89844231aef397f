// Stand-in for the map SDK: its log, written to logcat.
package ru.alneria.sdk

import android.util.Log

object Logger {
    private const val TAG = "MapSDK"

    fun v(message: String) {
        Log.v(TAG, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun w(message: String, throwable: Throwable? = null) {
        Log.w(TAG, message, throwable)
    }

    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
