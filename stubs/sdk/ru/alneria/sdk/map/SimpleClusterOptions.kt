// Stand-in for the map SDK: how a cluster is drawn, as the cluster renderer returns it.
package ru.alneria.sdk.map

class SimpleClusterOptions(
    val icon: Image?,
    val iconWidth: LogicalPixel,
    val text: String?,
    val textStyle: TextStyle?,
    val userData: Any?
)
