/*
 * Wraps a Context so callers can resolve string resources without holding the Context.
 */
package ru.tordeza.fuelup.core.utils

import android.content.Context
import androidx.annotation.StringRes

class ResourceManager(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)
}
