/*
 * Exposes one search answer held by a native object. Each property is a thin getter that calls its
 * private native method on every read, so nothing is cached on the Kotlin side. Marker data is not
 * returned directly: itemMarkerInfos and markerTitles hand back futures, so callers have to wait
 * on them for the lists.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.geometry.Geometry

/**
 * One object represents result of search query
 */
class SearchResult internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
	companion object {
	}

	private external fun _autoUseFirstResult(): Boolean
	val autoUseFirstResult: Boolean
		get() = _autoUseFirstResult()

	private external fun _representativeArea(): Geometry
	val representativeArea: Geometry
		get() = _representativeArea()

	private external fun _firstPage(): Page
	val firstPage: Page
		get() = _firstPage()

	/**
	 * Each read calls into native code again, so a caller that needs one future should keep the
	 * returned value instead of reading the property twice.
	 */
	private external fun _itemMarkerInfos(): Future<List<ItemMarkerInfo>>
	val itemMarkerInfos: Future<List<ItemMarkerInfo>>
		get() = _itemMarkerInfos()

	/**
	 * This is a method rather than a property because it takes the object ids whose marker titles
	 * are wanted.
	 */
	external fun markerTitles(objectIds: List<DgisObjectId>): List<Future<List<UIMarkerInfo>>>

	private external fun _searchResultType(): SearchResultType
	val searchResultType: SearchResultType
		get() = _searchResultType()

	private external fun _dynamicFilters(): List<DynamicFilter>
	val dynamicFilters: List<DynamicFilter>
		get() = _dynamicFilters()

	private external fun _actionWidgets(): List<Widget>
	val actionWidgets: List<Widget>
		get() = _actionWidgets()

	private external fun _mainWidgets(): List<Widget>
	val mainWidgets: List<Widget>
		get() = _mainWidgets()

	private external fun _nearbyRequested(): Boolean
	val nearbyRequested: Boolean
		get() = _nearbyRequested()

}
