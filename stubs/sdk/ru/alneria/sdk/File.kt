// Stand-in for the map SDK: a file reference (the map style); nothing is rendered, so it is only kept.
package ru.alneria.sdk

class File private constructor(val assetName: String) {
    companion object {
        fun fromAsset(context: Context, assetName: String): File = File(assetName)
    }
}
