/*
 * Wraps one of three filter kinds in a single value tagged by an index that the public constructor
 * fixes: 0 for flag, 1 for range, 2 for sorting. Callers either branch with match or probe with
 * the is/as pairs, which return null when the tag differs. Equality and hashing take both tag and
 * value into account.
 */
package ru.alneria.sdk.directory

/**
 * Possible types of filters.
 *
 * @property value [Any] Inner value, convertible to the native representation of a generalized filter.
 * @property index Byte Inner value index in generalized filter.
 */
class DynamicFilter private constructor(
    val value: Any?,
    private val index: Byte,
) {

    constructor(flagFilter: FlagFilter) : this(flagFilter, 0)
    constructor(rangeFilter: RangeFilter) : this(rangeFilter, 1)
    constructor(sortingFilter: SortingFilter) : this(sortingFilter, 2)

    /**
     * Exactly one of the three lambdas runs, chosen by the tag, and its result is returned.
     */
    fun <T> match (flagFilter: (FlagFilter) -> T, rangeFilter: (RangeFilter) -> T, sortingFilter: (SortingFilter) -> T): T {
        when (index.toInt()) {
            0 -> return flagFilter(value as FlagFilter)
            1 -> return rangeFilter(value as RangeFilter)
            2 -> return sortingFilter(value as SortingFilter)
            else -> {
                // Only reached when the tag lies outside 0..2.
                throw RuntimeException("Invalid variant index")
            }
        }
    }

    fun isFlagFilter(): Boolean = index.toInt() == 0
    val asFlagFilter: FlagFilter?
        get() = value.takeIf { index.toInt() == 0 } as FlagFilter?

    fun isRangeFilter(): Boolean = index.toInt() == 1
    val asRangeFilter: RangeFilter?
        get() = value.takeIf { index.toInt() == 1 } as RangeFilter?

    fun isSortingFilter(): Boolean = index.toInt() == 2
    val asSortingFilter: SortingFilter?
        get() = value.takeIf { index.toInt() == 2 } as SortingFilter?

    override fun toString(): String {
        return "DynamicFilter($value)"
    }

    override fun hashCode(): Int {
        // For example, tag 1 with a value hashing to 5 gives 31 * 1 + 5 = 36.
        var result = index.toInt()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicFilter) return false

        return index == other.index && value == other.value
    }

    companion object {}
}
