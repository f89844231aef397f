/*
 * Converts a GasStationOldModel into a domain GasStation, passing most fields through unchanged.
 * It derives two values: a fuel list for each pump, rebuilt from prices (each price names one fuel
 * and the pump numbers that sell it), and, when info is present, a PumpStatusModel that sets only
 * the status and busy pumps.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import ru.tordeza.fuelup.model.data.api.models.response.gas_station.toDomain
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.PumpModel
import ru.tordeza.fuelup.model.entity.gas_station.GasStation

fun GasStationOldModel.toDomain(): GasStation {
    // Collect the fuel ids served by each pump number
    val pumpsList = mutableListOf<PumpModel>()
    // Example: prices {fuel A, pumps [1, 2]} and {fuel B, pumps [2]} give pump 1 with [A] and pump
    // 2 with [A, B].
    prices.forEach { price ->
        price.pumps.forEach { pumpNumber ->
            val pumpModel = pumpsList.firstOrNull { pumpModel -> pumpModel.num == pumpNumber }
            if (pumpModel == null) {
                pumpsList.add(PumpModel(pumpNumber, listOf(price.fuel.id)))
            } else if (!pumpModel.fuelTypes.contains(price.fuel.id)) {
                // The pump is replaced with a copy rather than changed in place. The copy goes to
                // the end of the list, so the list is sorted by num below.
                pumpsList.remove(pumpModel)
                pumpsList.add(pumpModel.copy(fuelTypes = pumpModel.fuelTypes + price.fuel.id))
            }
        }
    }

    return GasStation(
        id, name, address, coordinates.toDomain(), isActive,
        fuels.map { it.toDomain() },
        prices.map { it.toDomain() }, pump, promo,
        match, pumpsPing, mode.toDomain(),
        pumpsList.sortedBy { it.num }.map { it.toDomain() },
        info?.let { it1 ->
            PumpStatusModel(
                it1.status,
                null,
                null,
                null,
                it1.busyPumps
            )
        }
    )
}
