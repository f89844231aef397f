/*
 * Holds an attribute value as an eight-case tagged union: empty, Boolean, Double, Long, String,
 * ByteArray, a list of AttributeValue, or a string-keyed map of AttributeValue. Because lists and
 * maps hold AttributeValue, values can nest. Each public constructor fixes a tag from 0 to 7. The
 * match method, the is/getAs pairs, equals and hashCode all dispatch on that tag. Byte data is
 * compared and hashed by content, so two separate arrays with the same bytes are equal.
 */
package ru.alneria.sdk.map

import kotlin.collections.Map

/**
 * Значение атрибута. Ключ атрибута является строкой.
 */
class AttributeValue private constructor(
    val value: Any?,
    private val index: Int
) {
    /**
     * The empty case stores Unit and has no payload to read, so it has isEmpty but no getAs
     * accessor.
     */
    constructor() : this(Unit, 0)
    constructor(boolean: Boolean): this(boolean, 1)
    constructor(number: Double): this(number, 2)
    constructor(integer: Long): this(integer, 3)
    constructor(string: String): this(string, 4)
    constructor(data: ByteArray): this(data, 5)
    constructor(array: List<AttributeValue>): this(array, 6)
    constructor(item: Map<String, AttributeValue>): this(item, 7)

    fun <T> match(
        empty: () -> T,
        boolean: (Boolean) -> T,
        number: (Double) -> T,
        integer: (Long) -> T,
        string: (String) -> T,
        data: (ByteArray) -> T,
        array: (List<AttributeValue>) -> T,
        item: (Map<String, AttributeValue>) -> T
    ): T {
        return when (index) {
            0 -> empty()
            1 -> boolean(value as Boolean)
            2 -> number(value as Double)
            3 -> integer(value as Long)
            4 -> string(value as String)
            5 -> data(value as ByteArray)
            6 -> array(value as List<AttributeValue>)
            7 -> item(value as Map<String, AttributeValue>)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    val isEmpty: Boolean get() = index == 0
    val isBoolean: Boolean get() = index == 1
    fun getAsBoolean(): Boolean? = if (index == 1) value as Boolean else null
    val isNumber: Boolean get() = index == 2
    fun getAsNumber(): Double? = if (index == 2) value as Double else null
    val isInteger: Boolean get() = index == 3
    fun getAsInteger(): Long? = if (index == 3) value as Long else null
    val isString: Boolean get() = index == 4
    fun getAsString(): String? = if (index == 4) value as String else null
    val isData: Boolean get() = index == 5
    fun getAsData(): ByteArray? = if (index == 5) value as ByteArray else null
    val isArray: Boolean get() = index == 6
    fun getAsArray(): List<AttributeValue>? = if (index == 6) value as List<AttributeValue> else null
    /**
     * The object case is the map variant, which the constructor and match call item.
     */
    val isObject: Boolean get() = index == 7
    fun getAsObject(): Map<String, AttributeValue>? = if (index == 7) value as Map<String, AttributeValue> else null

    override fun toString() = "AttributeValue($value)"

    /**
     * A ByteArray hashes by identity by default, so contentHashCode is used to stay consistent
     * with equals. For example, two distinct arrays [1, 2] in case 5 get the same hash.
     */
    override fun hashCode() = 31 * index + (if (value is ByteArray) value.contentHashCode() else value.hashCode())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeValue) return false
        // Byte content is compared only when both payloads are ByteArray, which the matching tag 5
        // already guarantees. All other cases fall back to ordinary equals.
        return index == other.index && (if (value is ByteArray && other.value is ByteArray) value.contentEquals(other.value) else value == other.value)
    }

    companion object
}
