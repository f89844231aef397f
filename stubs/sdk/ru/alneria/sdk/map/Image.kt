// Stand-in for the map SDK: an icon for map objects, taken from a drawable resource.
package ru.alneria.sdk.map

import androidx.annotation.DrawableRes
import ru.alneria.sdk.Context
import kotlin.math.max

class Image internal constructor(
    private val context: android.content.Context,
    @DrawableRes private val resourceId: Int
) {
    /**
     * The larger side of the drawable in pixels; it sizes the tap area of a marker.
     */
    internal val size: Int by lazy {
        context.getDrawable(resourceId)?.let { max(it.intrinsicWidth, it.intrinsicHeight) } ?: 0
    }
}

fun imageFromResource(context: Context, @DrawableRes resourceId: Int): Image =
    Image(context.androidContext, resourceId)
