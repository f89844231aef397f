/*
 * Holds one of three certificate sources as a tagged union. Each public constructor stores its
 * value with a fixed index: system 0, file 1, asset 2. Every accessor dispatches on that index.
 * match calls exactly one of three handlers, and the is/as properties test for, or cast to, a
 * single variant. Equality and hashing take both index and value into account.
 */
package ru.alneria.sdk.platform

public class Certificate private constructor(
    public val `value`: Any,
    private val index: UByte,
) {
    public constructor(system: SystemCertificate) : this(system, 0u)

    public constructor(fromFile: CertificateFromFile) : this(fromFile, 1u)

    public constructor(fromAsset: CertificateFromAsset) : this(fromAsset, 2u)

    /**
     * The index comes only from the three constructors, so the else branch is not reached by
     * instances of this class. For example, Certificate(fromFile) stores index 1 and calls only
     * fromFile.
     */
    public fun <T> match(
        system: (SystemCertificate) -> T,
        fromFile: (CertificateFromFile) -> T,
        fromAsset: (CertificateFromAsset) -> T,
    ): T = when (this.index) {
        0.toUByte() -> {
            system(this.value as SystemCertificate
            )
        }
        1.toUByte() -> {
            fromFile(this.value as CertificateFromFile
            )
        }
        2.toUByte() -> {
            fromAsset(this.value as CertificateFromAsset
            )
        }
        else -> throw RuntimeException("Invalid variant index")
    }

    public val isSystem: Boolean
        get() = this.index == 0.toUByte()

    /**
     * Returns null rather than throwing when another variant is held; the same holds for
     * asFromFile and asFromAsset.
     */
    public val asSystem: SystemCertificate?
        get() = when {
            index == 0.toUByte()
            -> {
                this.value as SystemCertificate
            }
            else -> null
        }

    public val isFromFile: Boolean
        get() = this.index == 1.toUByte()

    public val asFromFile: CertificateFromFile?
        get() = when {
            index == 1.toUByte()
            -> {
                this.value as CertificateFromFile
            }
            else -> null
        }

    public val isFromAsset: Boolean
        get() = this.index == 2.toUByte()

    public val asFromAsset: CertificateFromAsset?
        get() = when {
            index == 2.toUByte()
            -> {
                this.value as CertificateFromAsset
            }
            else -> null
        }

    override fun toString(): String = "Certificate(${this.value})"

    /**
     * Index first, then value: for an asset certificate the index hash is 2, giving 31 * 2 +
     * value.hashCode() = 62 + value.hashCode().
     */
    override fun hashCode(): Int {
        var `output` = 0
        `output` = 31 * `output` + this.index.hashCode()
        `output` = 31 * `output` + this.value.hashCode()
        return output
    }

    /**
     * Equal only when both the variant index and the wrapped values match, so equal values held
     * under different variants never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Certificate) return false
        if (this.index != other.index) return false
        if (this.value != other.value) return false
        return true
    }

    public companion object
}
