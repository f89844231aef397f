// Stand-in for the map SDK: how the camera moves (moves are instant here).
package ru.alneria.sdk.map

enum class CameraAnimationType {
    DEFAULT
}
