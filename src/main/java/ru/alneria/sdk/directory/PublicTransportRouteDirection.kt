/*
 * Immutable value for one route direction: its id, type, optional geometry and list of platforms.
 */
package ru.alneria.sdk.directory

data class PublicTransportRouteDirection (
    val id: PublicTransportRouteDirectionId,
    val type: PublicTransportRouteDirectionType,
    val geometry: PublicTransportRouteGeometry?,
    val platforms: List<PublicTransportPlatform>
)  {
    companion object
}
