/*
 * Direction kinds, each carrying an integer code from 0 to 4 in declaration order.
 */
package ru.alneria.sdk.directory

enum class PublicTransportRouteDirectionType(val value: kotlin.Int) {
    FORWARD(0),
    BACKWARD(1),
    ADDITIONAL(2),
    CIRCULAR(3),
    LOOP(4);

    companion object {
    }
}
