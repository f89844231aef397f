// Stand-in for the map SDK: where a label sits against its icon.
package ru.alneria.sdk.map

enum class TextPlacement {
    CENTER_CENTER
}
