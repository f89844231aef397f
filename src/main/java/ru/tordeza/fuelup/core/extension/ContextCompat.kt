/*
 * Returns the drawable for a resource id, or null when the receiver Context is null, so callers
 * with a possibly detached Context can call it without a separate null check.
 */
package ru.tordeza.fuelup.core.extension

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context?.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return this?.let { ContextCompat.getDrawable(this, id) }
}
