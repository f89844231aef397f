/*
 * Builds how a map cluster looks, using the SDK's SimpleClusterRenderer. The number of objects in
 * the cluster picks both the label and the icon width. Larger counts get a bucketed label and a
 * slightly bigger white circle. The exact count goes into userData as a string.
 */
package ru.tordeza.fuelup.ui.map.fragment

import ru.alneria.sdk.Context
import ru.alneria.sdk.map.Color
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.SimpleClusterOptions
import ru.alneria.sdk.map.SimpleClusterRenderer
import ru.alneria.sdk.map.TextPlacement
import ru.alneria.sdk.map.TextStyle
import ru.alneria.sdk.map.imageFromResource
import ru.tordeza.fuelup.R

class CustomClusterRenderer(
    private val context: Context
) : SimpleClusterRenderer {
    override fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions {

        // White 11-pixel text with no halo, centred on the icon.
        val textStyle = TextStyle(
            fontSize = LogicalPixel(11F),
            textColor = Color(255, 255, 255),
            haloRadius = LogicalPixel(0f),
            placement = TextPlacement.CENTER_CENTER
        )

        val imageModelWhite: Image =
            imageFromResource(context, R.drawable.circle_stroke_white_new)

        // Number of map objects grouped into this cluster.
        val field = cluster.objectCount
        // The ranges share their end points, and the first matching branch wins. So 20 gives
        // "10+", 50 gives "20+" and 100 gives "50+". For example, 15 gives "10+" with a width of
        // 43, and 101 gives "100+" with a width of 52.
        val text = if (field in 0..9) {
            "$field"
        } else if (field in 10..20) {
            "10+"
        } else if (field in 20..50) {
            "20+"
        } else if (field in 50..100) {
            "50+"
        } else {
            "100+"
        }
// 40 - 52

        val sizeInLogicalPixel =
            if (field in 0..9) 40F
            else if (field in 10..20) 43F
            else if (field in 20..50) 46F
            else if (field in 50..100) 49F
            else 52F

        // The label shows the bucket, but userData keeps the exact count, for example "37" next to
        // "20+".
        return SimpleClusterOptions(
            icon = imageModelWhite,
            iconWidth = LogicalPixel(sizeInLogicalPixel),
            text = text,
            textStyle = textStyle,
            userData = field.toString()
        )
    }
}
