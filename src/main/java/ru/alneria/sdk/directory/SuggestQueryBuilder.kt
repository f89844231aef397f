package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.platform.Locale

/**
 * Parallels SearchQueryBuilder for suggestions, with setters returning the builder so calls can be
 * chained up to build().
 */
class SuggestQueryBuilder internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
	companion object {
		/**
		 * Initializes a new `SuggestQueryBuilder` builder
		 * instance with set text query
		 *
		 * @param queryText - text query for searching
		 * @return created suggestQueryBuilder
		 */
		@JvmStatic
		external fun fromQueryText(queryText: String): SuggestQueryBuilder

		/**
		 * Initializes a new `SuggestQueryBuilder` builder
		 * instance with other suggestQuery
		 *
		 * @param query - another suggest query
		 * @return created suggestQueryBuilder
		 */
		@JvmStatic
		external fun fromQuery(query: SuggestQuery): SuggestQueryBuilder
	}

	external fun setLocale(locale: Locale): SuggestQueryBuilder

	external fun setAreaOfInterest(rect: GeoRect): SuggestQueryBuilder

	external fun setSearchNearby(searchNearby: Boolean): SuggestQueryBuilder

	external fun setSpatialRestriction(spatialRestriction: List<GeoPoint>): SuggestQueryBuilder

	/**
	 * Allowed types here are SuggestedType, not the ObjectType used by search queries.
	 */
	external fun setAllowedResultTypes(allowedResultTypes: List<SuggestedType>): SuggestQueryBuilder

	/**
	 * setLimit caps the number of suggestions, where search queries use a page size instead.
	 */
	external fun setLimit(limit: Int): SuggestQueryBuilder

	external fun setSuggestorType(suggestorType: SuggestorType): SuggestQueryBuilder

	external fun build(): SuggestQuery
}
