/*
 * Tagged union holding either an interval or a precise schedule. The public constructors store the
 * object with a byte tag of 0 or 1, and match, the is/as pairs, equality and hashing all read that
 * tag to decide which variant is present.
 */
package ru.alneria.sdk.directory

class PublicTransportSchedule private constructor(val value: Any?, private val index: Byte) {

    /**
     * The private constructor is reachable only through these two, so the tag is always 0 or 1 and
     * the else branch of match is not reached.
     */
    constructor(intervalSchedule: PublicTransportIntervalSchedule) : this(intervalSchedule, 0)
    constructor(preciseSchedule: PublicTransportPreciseSchedule) : this(preciseSchedule, 1)

    public companion object {
    }

    public fun <T> match(intervalSchedule: (PublicTransportIntervalSchedule) -> T, preciseSchedule: (PublicTransportPreciseSchedule) -> T): T = when (index.toInt()) {
        0 -> intervalSchedule(value as PublicTransportIntervalSchedule)
        1 -> preciseSchedule(value as PublicTransportPreciseSchedule)
        else -> throw RuntimeException("Invalid variant index")
    }

    public fun isIntervalSchedule() = index.toInt() == 0
    public val asIntervalSchedule: PublicTransportIntervalSchedule?
        get() = when (index.toInt()) {
            0 -> {
                value as PublicTransportIntervalSchedule?
            }
            else -> null
        }

    public fun isPreciseSchedule() = index.toInt() == 1
    public val asPreciseSchedule: PublicTransportPreciseSchedule?
        get() = when (index.toInt()) {
            1 -> {
                value as PublicTransportPreciseSchedule?
            }
            else -> null
        }

    override fun toString(): String {
        return "PublicTransportSchedule($value)"
    }

    /**
     * The tag keeps variants apart in the hash: an interval schedule whose value hashes to 7 gives
     * 7, a precise one hashing to 7 gives 31 + 7 = 38.
     */
    override fun hashCode(): Int {
        return index * 31 + (value?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicTransportSchedule) return false
        return index == other.index && value == other.value
    }
}
