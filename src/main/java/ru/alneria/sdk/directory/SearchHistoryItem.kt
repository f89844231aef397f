/*
 * Holds either a directory object or a search query with info, tagged by a private byte index that
 * match, equals, hashCode and the is/as properties all read. The two public constructors set the
 * tag to 0 or 1 together with the matching value, so callers branch through match or the is/as
 * properties rather than casting value themselves.
 */
package ru.alneria.sdk.directory

/**
 * A wrapper around DirectoryObject and SearchQuery for storage
 */
class SearchHistoryItem private constructor(
    val value: Any?,
    private val index: Byte
) {
    constructor(
        directoryObject: DirectoryObject
    ) : this(
        value = directoryObject,
        index = 0
    )

    constructor(
        searchQuery: SearchQueryWithInfo
    ) : this(
        value = searchQuery,
        index = 1
    )

    /**
     * Helper function for pattern matching.
     */
    fun <T> match(
        directoryObject: (DirectoryObject) -> T,
        searchQuery: (SearchQueryWithInfo) -> T
    ): T {
        // The two public constructors set only 0 or 1, so the else branch is reached only if some
        // other index gets in.
        when (index) {
            0.toByte() -> {
                return directoryObject(value as DirectoryObject)
            }

            1.toByte() -> {
                return searchQuery(value as SearchQueryWithInfo)
            }

            else -> {
                throw RuntimeException("Invalid variant index")
            }
        }
    }

    val isDirectoryObject: Boolean
        get() = index == 0.toByte()

    /**
     * Gives null instead of failing when the item holds a search query, so callers can use a safe
     * call.
     */
    val asDirectoryObject: DirectoryObject?
        get() = if (index == 0.toByte()) {
            value as DirectoryObject
        } else {
            null
        }

    val isSearchQuery: Boolean
        get() = index == 1.toByte()

    val asSearchQuery: SearchQueryWithInfo?
        get() = if (index == 1.toByte()) {
            value as SearchQueryWithInfo
        } else {
            null
        }

    override fun toString(): String {
        return "SearchHistoryItem($value)"
    }

    override fun hashCode(): Int {
        // The tag is mixed into the hash because equals compares it too, which keeps equal items
        // on equal hash codes.
        var result = index.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SearchHistoryItem) {
            return false
        }
        // Both the tag and the value must match, so a directory object and a search query are
        // never equal even if their values compared equal.
        return index == other.index && value == other.value
    }

    companion object {}
}
