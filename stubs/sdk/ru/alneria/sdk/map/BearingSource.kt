// Stand-in for the map SDK: where the my-location marker takes its bearing from.
package ru.alneria.sdk.map

enum class BearingSource {
    SATELLITE
}
