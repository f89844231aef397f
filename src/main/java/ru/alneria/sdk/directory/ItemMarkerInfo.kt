package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Information about marker place.
 */
class ItemMarkerInfo internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Getting information about marker id.
     */
    val objectId: DgisObjectId
        get() = _objectId()
    /**
     * Each read calls native code again, because no value is cached.
     */
    private external fun _objectId(): DgisObjectId

    /**
     * Getting information about marker location.
     */
    val geoPoint: GeoPointWithElevation
        get() = _geoPoint()
    private external fun _geoPoint(): GeoPointWithElevation

    /**
     * Getting information about marker floor.
     */
    val floorInfo: FloorInfo?
        get() = _floorInfo()
    private external fun _floorInfo(): FloorInfo?

    /**
     * Getting information about object title.
     */
    val title: String?
        get() = _title()
    /**
     * Unlike DirectoryObject.title, this title is nullable, so callers must handle a marker
     * without one.
     */
    private external fun _title(): String?

    /**
     * Getting information about rubric ids.
     */
    val rubricIds: List<RubricId>?
        get() = _rubricIds()
    /**
     * The list itself is nullable here, so null and an empty list are distinct results.
     */
    private external fun _rubricIds(): List<RubricId>?

    val tradeLicense: TradeLicense?
        get() = _tradeLicense()
    private external fun _tradeLicense(): TradeLicense?

    companion object {}
}
