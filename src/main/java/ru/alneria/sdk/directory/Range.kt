/*
 * Tagged union holding either Borders or OrderedValues, selected by a byte tag of 0 or 1 that the
 * public constructors set and every accessor reads.
 */
package ru.alneria.sdk.directory

class Range private constructor(val value: Any?, private val index: Byte) {

    constructor(borders: Borders) : this(borders, 0)
    constructor(orderedValues: OrderedValues) : this(orderedValues, 1)

    public companion object {
    }

    public fun <T> match(borders: (Borders) -> T, orderedValues: (OrderedValues) -> T): T = when (index.toInt()) {
        0 -> borders(value as Borders)
        1 -> orderedValues(value as OrderedValues)
        else -> throw RuntimeException("Invalid variant index")
    }

    public fun isBorders() = index.toInt() == 0
    /**
     * Returns the Borders value only when the tag is 0; for an OrderedValues range it yields null
     * rather than throwing.
     */
    public val asBorders: Borders?
        get() = when (index.toInt()) {
            0 -> {
                value as Borders?
            }
            else -> null
        }

    public fun isOrderedValues() = index.toInt() == 1
    public val asOrderedValues: OrderedValues?
        get() = when (index.toInt()) {
            1 -> {
                value as OrderedValues?
            }
            else -> null
        }

    override fun toString(): String {
        return "Range($value)"
    }

    override fun hashCode(): Int {
        return index * 31 + (value?.hashCode() ?: 0)
    }

    /**
     * Both tag and value must match, so equal values held in different variants compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Range) return false
        return index == other.index && value == other.value
    }
}
