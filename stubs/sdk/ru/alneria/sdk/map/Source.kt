// Stand-in for the map SDK: a source of map objects that is added to a map.
package ru.alneria.sdk.map

abstract class Source {
    internal open fun onAdded() {
    }
}
