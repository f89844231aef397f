/*
 * Holds one of four vendor config sources (none, asset, file or string) as a stored value plus a
 * variant index from 0 to 3. Each constructor fixes the index for its variant, and match, the
 * is/as accessors and equality all dispatch on that index.
 */
package ru.alneria.sdk.platform

class VendorConfig private constructor(
    val value: Any?,
    private val index: Byte,
) {
    /**
     * The none variant stores Unit as its value.
     */
    constructor() : this(Unit as Any, 0)
    constructor(fromAsset: VendorConfigFromAsset) : this(fromAsset as Any, 1)
    constructor(fromFile: VendorConfigFromFile) : this(fromFile as Any, 2)
    constructor(fromString: VendorConfigFromString) : this(fromString as Any, 3)

    fun <T> match(
        none: () -> T,
        fromAsset: (value: VendorConfigFromAsset) -> T,
        fromFile: (value: VendorConfigFromFile) -> T,
        fromString: (value: VendorConfigFromString) -> T
    ): T {
        // An index outside 0 to 3 cannot come from the constructors, but it is still rejected with
        // a RuntimeException.
        return when (this.index) {
            0.toByte() -> none()
            1.toByte() -> fromAsset(this.value as VendorConfigFromAsset)
            2.toByte() -> fromFile(this.value as VendorConfigFromFile)
            3.toByte() -> fromString(this.value as VendorConfigFromString)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    val isNone get() = this.index == 0.toByte()

    val isFromAsset get() = this.index == 1.toByte()
    val asFromAsset: VendorConfigFromAsset? get() = if (this.index == 1.toByte()) this.value as VendorConfigFromAsset else null

    val isFromFile get() = this.index == 2.toByte()
    val asFromFile: VendorConfigFromFile? get() = if (this.index == 2.toByte()) this.value as VendorConfigFromFile else null

    val isFromString get() = this.index == 3.toByte()
    val asFromString: VendorConfigFromString? get() = if (this.index == 3.toByte()) this.value as VendorConfigFromString else null

    override fun toString(): String {
        return "VendorConfig($value)"
    }

    override fun hashCode(): Int {
        // Combines the variant and the value: a string config whose value hashes to h gives 3 * 31
        // + h = 93 + h.
        return this.index * 31 + (this.value?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VendorConfig) return false
        return this.index == other.index && this.value == other.value
    }

    companion object
}
