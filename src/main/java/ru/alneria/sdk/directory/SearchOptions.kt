/*
 * Holds the four settings a search layout uses (search type, page size, sorting and suggestor
 * type), each with a companion default. fromAttributes builds an instance from XML attributes of
 * the DGisSearchLayout styleable, using the default for any attribute the layout leaves out.
 */
package ru.alneria.sdk.directory

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import ru.alneria.sdk.R

/**
 * Describes the search options
 */
data class SearchOptions (
    val searchType: SearchType = SearchType.defaultSearchType,
    val pageSize: Int = defaultPageSize,
    val sortingType: SortingType = defaultSortingType,
    val suggestorType: SuggestorType = defaultSuggestorType
) {
    companion object {
        private val defaultPageSize = 10
        private val defaultSortingType = SortingType.BY_RELEVANCE
        private val defaultSuggestorType = SuggestorType.OBJECT

        internal fun fromAttributes(context: Context, attrs: AttributeSet): SearchOptions {
            val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.DGisSearchLayout, 0, 0)
            // Enum attributes are stored as indices into the enum's values() order, and -1 is used
            // as the "not set" marker. For example, an attribute value of 2 picks
            // SearchType.values()[2], while an absent attribute reads as -1 and keeps the default.
            val searchType = SearchType.defaultSearchType.let { defaultValue ->
                val typeIndex = ta.getInt(R.styleable.DGisSearchLayout_dgis_searchType, -1)
                if (typeIndex >= 0) SearchType.values()[typeIndex] else defaultValue
            }
            // Page size is a plain integer, so the default of 10 can be passed straight to getInt
            // with no marker check.
            val pageSize = ta.getInt(R.styleable.DGisSearchLayout_dgis_pageSize, defaultPageSize)
            val sortingType = defaultSortingType.let { defaultValue ->
                val typeIndex = ta.getInt(R.styleable.DGisSearchLayout_dgis_sortingType, -1)
                if (typeIndex >= 0) SortingType.values()[typeIndex] else defaultValue
            }
            val suggestorType = defaultSuggestorType.let { defaultValue ->
                val typeIndex = ta.getInt(R.styleable.DGisSearchLayout_dgis_suggestorType, -1)
                if (typeIndex >= 0) SuggestorType.values()[typeIndex] else defaultValue
            }
            // Runs only after all four reads are done, because a TypedArray must not be read after
            // it is recycled.
            ta.recycle()
            return SearchOptions(
                searchType = searchType,
                pageSize = pageSize,
                sortingType = sortingType,
                suggestorType = suggestorType
            )
        }
    }
}
