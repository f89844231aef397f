// Stand-in for the map SDK: a time span.
package ru.alneria.sdk

class Duration private constructor(val inMilliseconds: Long) {
    companion object {
        val ZERO = Duration(0)
    }
}
