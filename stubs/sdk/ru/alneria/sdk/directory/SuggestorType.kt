// Stand-in for the map SDK: what the suggestions are made of.
package ru.alneria.sdk.directory

enum class SuggestorType {
    OBJECT
}
