/*
 * Short toast helpers for activities and fragments, exposed to Java as static methods of a Toasts
 * class.
 */
@file:JvmName("Toasts")

package ru.tordeza.fuelup.core.extension

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Activity.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
