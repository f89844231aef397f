/*
 * Transport kinds for a route, each carrying an integer code that runs from 0 (BUS) to 13
 * (AEROEXPRESS) without gaps.
 */
package ru.alneria.sdk.directory

enum class PublicTransportRouteType(val value: kotlin.Int) {
    BUS(0),
    TROLLEYBUS(1),
    TRAM(2),
    SHUTTLE_BUS(3),
    METRO(4),
    SUBURBAN_TRAIN(5),
    FUNICULAR_RAILWAY(6),
    MONORAIL(7),
    RIVER_TRANSPORT(8),
    CABLE_CAR(9),
    LIGHT_RAIL(10),
    PREMETRO(11),
    LIGHT_METRO(12),
    AEROEXPRESS(13);

    companion object {
    }
}
