/*
 * Immutable value pairing a public transport route (id, name, type, optional color) with a station
 * id and name.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId

data class PublicTransportPlatformTransition (
    val routeId: DgisObjectId,
    val routeName: String,
    val routeType: PublicTransportRouteType,
    val color: Int?,
    val stationId: DgisObjectId,
    val stationName: String
)  {
    companion object
}
