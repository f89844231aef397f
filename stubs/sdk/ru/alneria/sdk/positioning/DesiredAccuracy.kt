// Stand-in for the map SDK: the accuracy the SDK asks of a location source.
package ru.alneria.sdk.positioning

enum class DesiredAccuracy {
    HIGH
}
