// Stand-in for the map SDK: how a label on the map is drawn.
package ru.alneria.sdk.map

data class TextStyle(
    val fontSize: LogicalPixel,
    val textColor: Color,
    val haloRadius: LogicalPixel,
    val placement: TextPlacement
)
