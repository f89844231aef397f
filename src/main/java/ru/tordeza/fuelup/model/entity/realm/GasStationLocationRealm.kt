/*
 * Declares an empty class; it has no fields, constructor arguments or behavior.
 */
package ru.tordeza.fuelup.model.entity.realm

class GasStationLocationRealm
