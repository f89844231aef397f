/*
 * Shorthand writers for SharedPreferences. Each put function opens an editor, stores one value and
 * saves asynchronously with apply, so several calls mean several separate edits. write batches any
 * number of editor calls into a single apply.
 */
package ru.tordeza.fuelup.core.extension

import android.content.SharedPreferences

fun SharedPreferences.putString(key: String, value: String) {
    edit().putString(key, value).apply()
}

fun SharedPreferences.putFloat(key: String, value: Float) {
    edit().putFloat(key, value).apply()
}

fun SharedPreferences.putInt(key: String, value: Int) {
    edit().putInt(key, value).apply()
}

fun SharedPreferences.putBoolean(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}

fun SharedPreferences.putStringSet(key: String, value: Set<String>) {
    edit().putStringSet(key, value).apply()
}

inline fun SharedPreferences.write(body: SharedPreferences.Editor.() -> Unit) {
    edit().apply {
        body()
        apply()
    }
}
