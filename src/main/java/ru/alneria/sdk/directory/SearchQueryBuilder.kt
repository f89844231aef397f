package ru.alneria.sdk.directory

import ru.alneria.sdk.BuildingId
import ru.alneria.sdk.Meter
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.platform.Locale

/**
 * Every setter is declared to return SearchQueryBuilder, so calls are written as a chain that ends
 * in build(), which yields the SearchQuery passed to SearchManager.search. Setters left uncalled
 * keep whatever the chosen factory set up. fromQuery is the way to change one parameter of an
 * existing query, such as the page size or the locale, without rebuilding it from scratch.
 */
class SearchQueryBuilder internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
	/**
	 * Each factory fixes what the query searches for. It can be free text, rubrics (with or
	 * without text), a single building, a single organization, a point for reverse geocoding, or a
	 * copy of another query's parameters. The optional setters are applied on top of that base.
	 * Sorting by distance needs a center point from setGeoPoint, and setRadius bounds the distance
	 * from that center. The result set can also be narrowed with setAreaOfInterest, a polygon from
	 * setSpatialRestriction, or the allowed object types.
	 */
	companion object {
		/**
		 * Initializes a new `SearchQueryBuilder` builder
		 * instance with set text query
		 *
		 * @param queryText - text query for searching
		 * @return created searchQueryBuilder
		 */
		@JvmStatic
		external fun fromQueryText(queryText: String): SearchQueryBuilder

		/**
		 * Initializes a new `SearchQueryBuilder` builder
		 * instance with set text query and rubrics
		 *
		 * @param queryText - text query for searching
		 * @param rubricIds - list of rubrics id for searching within them
		 * @return created searchQueryBuilder
		 */
		@JvmStatic
		external fun fromQueryTextAndRubricIds(queryText: String, rubricIds: List<RubricId>): SearchQueryBuilder

		/**
		 * Initializes a new `SearchQueryBuilder` builder
		 * instance with set rubric IDs
		 *
		 * @param rubricIds - list of rubrics for searching within them
		 * @return created searchQueryBuilder
		 */
		@JvmStatic
		external fun fromRubricIds(rubricIds: List<RubricId>): SearchQueryBuilder

		/**
		 * Initializes a new `SearchQueryBuilder` builder
		 * instance with specified building id
		 *
		 * @param buildingId - id of building
		 * @return created searchQueryBuilder
		 */
		@JvmStatic
		external fun fromBuildingId(buildingId: BuildingId): SearchQueryBuilder

		/**
		 * Initializes a new `SearchQueryBuilder` builder
		 * instance with specified organization id
		 *
		 * @param orgId - id of organization
		 * @return created searchQueryBuilder
		 */
		@JvmStatic
		external fun fromOrgId(orgId: OrgId): SearchQueryBuilder

		/**
		 * Initializes a new `SearchQueryBuilder` builder
		 * instance with specified GeoPoint
		 *
		 * @param geoPoint - point for reverse geocoding
		 * @return created searchQueryBuilder
		 */
		@JvmStatic
		external fun fromGeoPoint(geoPoint: GeoPoint): SearchQueryBuilder

		/**
		 * Initializes a new `SearchQueryBuilder` builder
		 * instance with other query params
		 *
		 * @param query - another query
		 * @return created searchQueryBuilder
		 */
		@JvmStatic
		external fun fromQuery(query: SearchQuery): SearchQueryBuilder
	}

	/**
	 * Specifies the max number of items per page that server returns
	 *
	 * @param pageSize - objects number per page
	 */
	external fun setPageSize(pageSize: Int): SearchQueryBuilder

	/**
	 * Defines a locale for search results localization
	 *
	 * @param locale - a locale
	 */
	external fun setLocale(locale: Locale): SearchQueryBuilder

	/**
	 * Defines the center point for sorting
	 *
	 * @param geoPoint geo point in the center of sorting
	 */
	external fun setGeoPoint(geoPoint: GeoPoint): SearchQueryBuilder

	/**
	 * Defines the area of interest for the search
	 *
	 * @param rect geo boundaries of the area of interest
	 */
	external fun setAreaOfInterest(rect: GeoRect): SearchQueryBuilder

	/**
	 * Specifies the max distance in meters from the user center point during the search.
	 *
	 * @param radius - max distance in meters from the user center point
	 */
	external fun setRadius(radius: Meter): SearchQueryBuilder

	/**
	 * Set the ordering of the objects in the directory search API request
	 *
	 * @param sortingType ordering of the objects in the directory search API request
	 */
	external fun setSortingType(sortingType: SortingType): SearchQueryBuilder

	/**
	 * Searching nearby to the user's location
	 *
	 * @param searchNearby - should the nearby search be activated
	 */
	external fun setSearchNearby(searchNearby: Boolean): SearchQueryBuilder

	/**
	 * Used to add restriction to search inside of custom polygon(s).
	 *
	 * @param spatialRestriction is list of polygon geo points
	 */
	external fun setSpatialRestriction(spatialRestriction: List<GeoPoint>): SearchQueryBuilder

	/**
	 * Directory filter
	 *
	 * @param filter directory filter
	 */
	external fun setDirectoryFilter(filter: DirectoryFilter): SearchQueryBuilder

	/**
	 * Restricts the search results to the specified object types
	 */
	external fun setAllowedResultTypes(allowedResultTypes: List<ObjectType>): SearchQueryBuilder

	/**
	 * Build search query with configured params
	 *
	 * @return built searchQuery
	 */
	external fun build(): SearchQuery
}
