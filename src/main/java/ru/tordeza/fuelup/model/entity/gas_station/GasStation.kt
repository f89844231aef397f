/*
 * Aggregates one station's location, status, fuels, prices, pumps, operating mode and optional
 * pump status info.
 */
package ru.tordeza.fuelup.model.entity.gas_station

import ru.tordeza.fuelup.model.data.api.models.response.PumpStatusModel

/**
 * Only promo and info may be null; every list field is non-null.
 */
data class GasStation (
    val id: String,
    val name: String,
    val address: String,
    val location: Coordinates,
    val isActive: Boolean,
    val fuels: List<FuelDetailsSimple>,
    val prices: List<Price>,
    val pump: Int,
    val promo: String?,
    val match: Boolean,
    val pumpsPing: Boolean,
    val mode: Mode,
    val pumps: List<Pump>,
    val info: PumpStatusModel?
)
