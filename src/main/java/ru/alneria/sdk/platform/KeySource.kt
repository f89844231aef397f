/*
 * Holds one of three key sources as a tagged union. The public constructors fix the index as asset
 * 0, file 1 and string 2; this order differs from Certificate, where asset is 2. match runs
 * exactly one handler chosen by the index. The is/as properties test for one variant, or cast to
 * it and return null otherwise. equals and hashCode combine index and value.
 */
package ru.alneria.sdk.platform

public class KeySource private constructor(
    public val `value`: Any,
    private val index: UByte,
) {
    public constructor(fromAsset: KeyFromAsset) : this(fromAsset, 0u)

    public constructor(fromFile: KeyFromFile) : this(fromFile, 1u)

    public constructor(fromString: KeyFromString) : this(fromString, 2u)

    /**
     * With index fixed by the constructors, the else branch is not reached. For example,
     * KeySource(fromString) holds index 2 and calls only fromString.
     */
    public fun <T> match(
        fromAsset: (KeyFromAsset) -> T,
        fromFile: (KeyFromFile) -> T,
        fromString: (KeyFromString) -> T,
    ): T = when (this.index) {
        0.toUByte() -> {
            fromAsset(this.value as KeyFromAsset
            )
        }
        1.toUByte() -> {
            fromFile(this.value as KeyFromFile
            )
        }
        2.toUByte() -> {
            fromString(this.value as KeyFromString
            )
        }
        else -> throw RuntimeException("Invalid variant index")
    }

    public val isFromAsset: Boolean
        get() = this.index == 0.toUByte()

    public val asFromAsset: KeyFromAsset?
        get() = when {
            index == 0.toUByte()
            -> {
                this.value as KeyFromAsset
            }
            else -> null
        }

    public val isFromFile: Boolean
        get() = this.index == 1.toUByte()

    public val asFromFile: KeyFromFile?
        get() = when {
            index == 1.toUByte()
            -> {
                this.value as KeyFromFile
            }
            else -> null
        }

    public val isFromString: Boolean
        get() = this.index == 2.toUByte()

    public val asFromString: KeyFromString?
        get() = when {
            index == 2.toUByte()
            -> {
                this.value as KeyFromString
            }
            else -> null
        }

    /**
     * The variant is not printed, so only the value's own toString shows which source is held.
     */
    override fun toString(): String = "KeySource(${this.value})"

    /**
     * For a file key the result is 31 * 1 + value.hashCode(), because a UByte of 1 hashes to 1.
     */
    override fun hashCode(): Int {
        var `output` = 0
        `output` = 31 * `output` + this.index.hashCode()
        `output` = 31 * `output` + this.value.hashCode()
        return output
    }

    /**
     * Compares the index before the values, so keys from different sources are unequal even when
     * their values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeySource) return false
        if (this.index != other.index) return false
        if (this.value != other.value) return false
        return true
    }

    public companion object
}
