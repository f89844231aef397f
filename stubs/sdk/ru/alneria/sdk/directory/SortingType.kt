// Stand-in for the map SDK: the order of search results.
package ru.alneria.sdk.directory

enum class SortingType {
    BY_RELEVANCE
}
