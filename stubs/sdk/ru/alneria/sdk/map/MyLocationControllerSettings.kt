// Stand-in for the map SDK: settings of the my-location marker.
package ru.alneria.sdk.map

data class MyLocationControllerSettings(val bearingSource: BearingSource)
