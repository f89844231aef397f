// Stand-in for the map SDK: registers the app's location source with the SDK context.
package ru.alneria.sdk.positioning

import ru.alneria.sdk.Context

fun registerPlatformLocationSource(context: Context, source: LocationSource) {
    context.registerLocationSource(source)
}
