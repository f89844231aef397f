package ru.alneria.sdk.directory

import ru.alneria.sdk.Context
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.platform.Locale

/**
 * Provides methods for searching objects in the directory
 */
class SearchManager internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
	/**
	 * Instances come only from this native factory, because the constructor is internal and wraps
	 * a native pointer.
	 */
	companion object {
		@JvmStatic
		external fun createOnlineManager(context: Context): SearchManager
	}

	/**
	 * Limits the result to the count of objects equal to `SearchQuery.pageSize`
	 *
	 * @param query search query
	 * @return future, which will be launched when search will be finished
	 */
	external fun search(query: SearchQuery): Future<SearchResult>

	/**
	 * Obtains directory object by its `id`
	 *
	 * @param id string representation of object id
	 * @return future, which will be launched when search will be finished
	 */
	external fun searchById(id: String): Future<DirectoryObject?>

	/**
	 * Same as `searchById`, but set locale
	 *
	 * @param id string representation of object id
	 * @param locale locale
	 * @return future, which will be launched when search will be finished
	 */
	external fun searchByIdWithLocale(id: String, locale: Locale): Future<DirectoryObject?>

	/**
	 * Obtains directory object by id of object.
	 *
	 * @param objectId object id
	 * @return future, which will be launched when search will be finished
	 */
	external fun searchByDirectoryObjectId(objectId: DgisObjectId): Future<DirectoryObject?>

	/**
	 * Same as `searchByDirectoryObjectId`, but set locale
	 *
	 * @param objectId object id
	 * @param locale locale
	 * @return future, which will be launched when search will be finished
	 */
	external fun searchByDirectoryObjectIdWithLocale(objectId: DgisObjectId, locale: Locale): Future<DirectoryObject?>

	/**
	 * Suggestor search request
	 *
	 * @param query suggest search request
	 * @return future, which will be launched when search will be finished
	 */
	external fun suggest(query: SuggestQuery): Future<SuggestResult>
}
