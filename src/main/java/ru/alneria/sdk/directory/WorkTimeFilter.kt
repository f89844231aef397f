/*
 * Holds either a week time or an open-now marker, tagged by index 0 or 1 depending on which
 * constructor is used. match, the is/as accessors, equals and hashCode all branch on that index,
 * as in the other variant wrappers of this package.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.WeekTime

// Variant index: 0 - work time, 1 - open now
class WorkTimeFilter private constructor(
	val value: Any?,
	private val index: Byte
) {
	companion object {
	}

	constructor(workTime: WeekTime): this(workTime as Any?, 0)
	constructor(isOpenNow: IsOpenNow): this(isOpenNow as Any?, 1)

	/**
	 * The bound here is T: Any, so each lambda must return a non-null result.
	 */
	fun <T: Any> match(
		workTime: ((value: WeekTime) -> T),
		isOpenNow: ((value: IsOpenNow) -> T)
	): T = when (index) {
		0.toByte() -> {
			workTime(value as WeekTime)
		}
		1.toByte() -> {
			isOpenNow(value as IsOpenNow)
		}
		else -> throw RuntimeException("Invalid variant index")
	}
	val isWorkTime: Boolean
		get() = index == 0.toByte()
	val asWorkTime: WeekTime?
		get() = if (index == 0.toByte()) value as WeekTime else null
	val isIsOpenNow: Boolean
		get() = index == 1.toByte()
	val asIsOpenNow: IsOpenNow?
		get() = if (index == 1.toByte()) value as IsOpenNow else null

	override fun toString(): String {
		return "WorkTimeFilter($value)"
	}

	override fun hashCode(): Int {
		// An open-now filter (index 1) hashes to 31 plus the value's hash, which keeps it apart
		// from a work-time filter whose value has the same hash.
		return index * 31 + value.hashCode()
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is WorkTimeFilter) return false
		return index == other.index && value == other.value
	}
}
