/*
 * Holds exactly one of three handler kinds, tagged by a byte index that the chosen public
 * constructor sets. match dispatches on that index to the lambda for the stored kind, and the
 * is/as pairs test for or cast to one kind, with the as accessors returning null for the other
 * kinds. Equality and hashing use both the index and the value, so two wrappers are equal only
 * when they hold the same kind and equal handlers.
 */
package ru.alneria.sdk.directory

// Variant index: 0 - object handler, 1 - perform search handler, 2 - incomplete text handler
class SuggestHandler private constructor(
	val value: Any?,
	private val index: Byte
) {
	companion object {
	}

	constructor(objectHandler: SuggestObjectHandler): this(objectHandler as Any?, 0)
	constructor(performSearchHandler: PerformSearchHandler): this(performSearchHandler as Any?, 1)
	constructor(incompleteTextHandler: IncompleteTextHandler): this(incompleteTextHandler as Any?, 2)
	/**
	 * Exactly one lambda runs. For example, a wrapper built from a PerformSearchHandler has index
	 * 1, so only performSearchHandler is called. The else branch is reachable only if the index is
	 * outside 0 to 2.
	 */
	fun <T: Any?> match(
		objectHandler: ((value: SuggestObjectHandler) -> T),
		performSearchHandler: ((value: PerformSearchHandler) -> T),
		incompleteTextHandler: ((value: IncompleteTextHandler) -> T)
	): T = when (index) {
		0.toByte() -> {
			objectHandler(value as SuggestObjectHandler)
		}
		1.toByte() -> {
			performSearchHandler(value as PerformSearchHandler)
		}
		2.toByte() -> {
			incompleteTextHandler(value as IncompleteTextHandler)
		}
		else -> throw RuntimeException("Invalid variant index")
	}
	val isObjectHandler: Boolean
		get() = index == 0.toByte()
	val asObjectHandler: SuggestObjectHandler?
		get() = if (index == 0.toByte()) value as SuggestObjectHandler else null
	val isPerformSearchHandler: Boolean
		get() = index == 1.toByte()
	val asPerformSearchHandler: PerformSearchHandler?
		get() = if (index == 1.toByte()) value as PerformSearchHandler else null
	val isIncompleteTextHandler: Boolean
		get() = index == 2.toByte()
	val asIncompleteTextHandler: IncompleteTextHandler?
		get() = if (index == 2.toByte()) value as IncompleteTextHandler else null

	override fun toString(): String {
		return "SuggestHandler($value)"
	}

	/**
	 * With index 1 and a value hash of h, this gives 31 + h. Equal wrappers share both the index
	 * and the value, so their hashes match.
	 */
	override fun hashCode(): Int {
		return index * 31 + value.hashCode()
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SuggestHandler) return false
		return index == other.index && value == other.value
	}
}
