/*
 * Immutable value holding a day time together with two lists of Long trip values.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.DayTime

data class PublicTransportPreciseSchedule (
    val preciseTime: DayTime,
    val nextTrips: List<Long>,
    val nextTripsUtc: List<Long>
)  {
    companion object
}
