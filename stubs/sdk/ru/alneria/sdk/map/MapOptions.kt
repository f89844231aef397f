// Stand-in for the map SDK: options of a map view.
package ru.alneria.sdk.map

import ru.alneria.sdk.File

class MapOptions {
    var styleFile: File? = null
}
