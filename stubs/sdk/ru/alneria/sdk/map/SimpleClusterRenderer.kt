// Stand-in for the map SDK: gives the look of each cluster.
package ru.alneria.sdk.map

interface SimpleClusterRenderer {
    fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions
}
