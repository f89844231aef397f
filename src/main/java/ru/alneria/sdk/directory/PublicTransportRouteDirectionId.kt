/*
 * Wraps a single Long id; built with no argument, the value is 0.
 */
package ru.alneria.sdk.directory

data class PublicTransportRouteDirectionId (
    val value: kotlin.Long = 0L
)  {
    companion object
}
