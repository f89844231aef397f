/*
 * Wraps a native object that pairs a search query with a title and subtitle. The public
 * constructor passes these to _constructor and gives the returned pointer to the internal
 * constructor, and every property read calls its native getter again.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

class SearchQueryWithInfo internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
	companion object {
		@JvmStatic
		private external fun _constructor(searchQuery: SearchQuery, title: String, subtitle: String): Long
	}

	constructor(searchQuery: SearchQuery, title: String, subtitle: String): this(_constructor(searchQuery, title, subtitle))

	private external fun _searchQuery(): SearchQuery
	val searchQuery: SearchQuery
		get() = _searchQuery()

	private external fun _title(): String
	val title: String
		get() = _title()

	private external fun _subtitle(): String
	val subtitle: String
		get() = _subtitle()

	/**
	 * Rubrics are not a constructor argument and come only from the native side.
	 */
	private external fun _rubrics(): List<RubricId>
	val rubrics: List<RubricId>
		get() = _rubrics()
}
