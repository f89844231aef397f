// Stand-in for the map SDK: a colour for map text.
package ru.alneria.sdk.map

data class Color(val red: Int, val green: Int, val blue: Int)
