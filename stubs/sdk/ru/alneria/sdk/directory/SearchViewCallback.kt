// Stand-in for the map SDK: a callback of the search widget; the bundled SDK files only pass it on.
package ru.alneria.sdk.directory

interface SearchViewCallback
