// Stand-in for the map SDK: a length in density-independent pixels.
package ru.alneria.sdk.map

data class LogicalPixel(val value: Float)
