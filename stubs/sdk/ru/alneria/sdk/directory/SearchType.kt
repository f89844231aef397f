// Stand-in for the map SDK: which search engine the widget uses.
package ru.alneria.sdk.directory

enum class SearchType {
    ONLINE;

    companion object {
        val defaultSearchType = ONLINE
    }
}
