package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * This object represents detailed information about the desired directory object.
 */
class DirectoryObject internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Getting information about object types.
     */
    val types: List<ObjectType>
        get() = _types()
    /**
     * Each public property is a plain getter over a private native call. Nothing is cached, so
     * every read crosses into native code again, and reading inside a loop repeats that cost.
     * Store the value in a local if it is needed several times.
     */
    private external fun _types(): List<ObjectType>

    /**
     * Returns formatted address.
     *
     * @param type [FormattingType] Type of result.
     *
     * @return [FormattedAddress] Formatted address.
     */
    external fun formattedAddress(type: FormattingType): FormattedAddress

    /**
     * Getting information about object title.
     */
    val title: String
        get() = _title()
    private external fun _title(): String

    /**
     * Getting information about object title addition.
     */
    val titleAddition: String
        get() = _titleAddition()
    private external fun _titleAddition(): String

    /**
     * Getting information about object subtitle.
     */
    val subtitle: String
        get() = _subtitle()
    private external fun _subtitle(): String

    /**
     * Getting information about object description.
     */
    val description: String
        get() = _description()
    private external fun _description(): String

    /**
     * Getting information about object id.
     */
    val id: DgisObjectId
        get() = _id()
    private external fun _id(): DgisObjectId

    /**
     * Getting information about marker position.
     */
    val markerPosition: GeoPointWithElevation
        get() = _markerPosition()
    /**
     * This is non-null, so every directory object has a marker position. The nullable properties
     * below may be absent.
     */
    private external fun _markerPosition(): GeoPointWithElevation

    /**
     * Getting information about the address of the object.
     */
    val address: Address
        get() = _address()
    private external fun _address(): Address

    /**
     * Getting information about attributes.
     */
    val attributes: List<Attribute>
        get() = _attributes()
    private external fun _attributes(): List<Attribute>

    /**
     * Getting information about the context attributes.
     */
    val contextAttributes: List<Attribute>
        get() = _contextAttributes()
    private external fun _contextAttributes(): List<Attribute>

    /**
     * Getting information about timeZone.
     */
    val timeZoneOffset: Duration
        get() = _timeZoneOffset()
    private external fun _timeZoneOffset(): Duration

    /**
     * Getting information about openingHours of object.
     */
    val openingHours: OpeningHours?
        get() = _openingHours()
    /**
     * A nullable result means the object may simply lack this data, and callers must handle null.
     * List-typed properties are declared non-null, so absence there can only show up as an empty
     * list.
     */
    private external fun _openingHours(): OpeningHours?

    /**
     * Getting information about contactInfos of object.
     */
    val contactInfos: List<ContactInfo>
        get() = _contactInfos()
    private external fun _contactInfos(): List<ContactInfo>

    /**
     * Getting information about reviews of object.
     */
    val reviews: Reviews?
        get() = _reviews()
    private external fun _reviews(): Reviews?

    /**
     * Getting information about parking info.
     */
    val parkingInfo: ParkingInfo?
        get() = _parkingInfo()
    private external fun _parkingInfo(): ParkingInfo?

    /**
     * Getting information about work status.
     */
    val workStatus: WorkStatus
        get() = _workStatus()
    /**
     * Unlike openingHours, this is never null, so it can be read without a null check.
     */
    private external fun _workStatus(): WorkStatus

    /**
     * Getting information about level id.
     */
    val levelId: LevelId?
        get() = _levelId()
    private external fun _levelId(): LevelId?

    /**
     * Getting information about building levels.
     */
    val buildingLevels: BuildingLevels?
        get() = _buildingLevels()
    private external fun _buildingLevels(): BuildingLevels?

    /**
     * Getting information about entrances.
     */
    val entrances: List<EntranceInfo>
        get() = _entrances()
    private external fun _entrances(): List<EntranceInfo>

    /**
     * Getting information about trade license.
     */
    val tradeLicense: TradeLicense?
        get() = _tradeLicense()
    private external fun _tradeLicense(): TradeLicense?

    /**
     * Getting information about building info.
     */
    val buildingInfo: BuildingInfo?
        get() = _buildingInfo()
    private external fun _buildingInfo(): BuildingInfo?

    /**
     * Getting information about charging station.
     */
    val chargingStation: ChargingStation?
        get() = _chargingStation()
    private external fun _chargingStation(): ChargingStation?

    /**
     * Getting information about rubric ids.
     */
    val rubricIds: List<RubricId>
        get() = _rubricIds()
    /**
     * Rubric ids are a separate call from types. The two lists are read independently and may be
     * checked against each other.
     */
    private external fun _rubricIds(): List<RubricId>

    /**
     * Getting information about orgInfo.
     */
    val orgInfo: OrgInfo?
        get() = _orgInfo()
    private external fun _orgInfo(): OrgInfo?

    /**
     * Getting information about group.
     */
    val group: List<GroupItem>
        get() = _group()
    private external fun _group(): List<GroupItem>

    /**
     * Getting information about public transport route infos.
     */
    val routeInfos: List<PublicTransportDirectoryRouteInfo>
        get() = _routeInfos()
    private external fun _routeInfos(): List<PublicTransportDirectoryRouteInfo>

    /**
     * Getting information about platform ids.
     */
    val platformIds: List<DgisObjectId>
        get() = _platformIds()
    /**
     * These use the same DgisObjectId type as id, so they can be compared directly with other
     * object ids.
     */
    private external fun _platformIds(): List<DgisObjectId>

    /**
     * Getting schedule information.
     *
     * @param departureTimeUtc Specifies start time for the request in UTC milliseconds.
     *
     * @return [Future] of [PublicTransportDirectoryScheduleInfo] Returned Future that will contain the result.
     */
    external fun publicTransportScheduleInfo(departureTimeUtc: Long): Future<PublicTransportDirectoryScheduleInfo>

    /**
     * The empty companion lets extensions be declared on DirectoryObject.Companion.
     */
    companion object {}
}
