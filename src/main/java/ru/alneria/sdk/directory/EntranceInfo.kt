package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId

/**
 * The entrance information inside a building.
 *
 * @property id Entrance id.
 * @property buildingNumber Building number that entrance belongs to. Useful when there are several
 * buildings with the same number, for example, on different streets.
 * @property porchName Porch name the entrance belongs to. Provided when various geographic subjects
 * represented as a single object, for example, one residential complex has three buildings A, B and C,
 * each one containing several entrances which have separate names starting over. Not supported for all cities.
 * @property porchNumber Porch number the entrance belongs to. Porch is a distinct part of a multi-entrance
 * building. Bespoke buildings typically have about 4 entrances in one porch, sometimes even a single one.
 * Panel style houses have up to 10 entrances. The values are hierarchical like with all building numbers.
 * Examine with 'starts_with' wildcard rules.
 * @property apartmentRanges Ranges of apartments that the entrance provides access to.
 * @property geometry Entrance geometry.
 * @property entranceNumber Entrance number. This is a human-readable and unique within one building value.
 * The same string is displayed as an entrance label marker.
 */
data class EntranceInfo(
    val id: DgisObjectId,
    val buildingNumber: String?,
    val porchName: String?,
    val porchNumber: String?,
    val apartmentRanges: List<ApartmentRange>,
    val geometry: EntranceGeometry?,
    val entranceNumber: String?
) {
    /**
     * Data-class equality covers all seven properties, including the contents of apartmentRanges
     * and the nullable strings. Two entrances with the same id but different porch data are
     * therefore not equal.
     */
    companion object {}
}
