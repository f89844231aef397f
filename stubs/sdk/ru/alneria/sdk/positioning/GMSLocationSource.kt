// Stand-in for the map SDK: the Play-services location source, served here by the platform one.
package ru.alneria.sdk.positioning

internal typealias GMSLocationSource = SystemLocationSource
