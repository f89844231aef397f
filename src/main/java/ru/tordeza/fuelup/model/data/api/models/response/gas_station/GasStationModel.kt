package ru.tordeza.fuelup.model.data.api.models.response.gas_station

import com.google.gson.annotations.SerializedName
import ru.tordeza.fuelup.model.data.api.models.response.PumpStatusModel
import ru.tordeza.fuelup.model.entity.gas_station.GasStation

data class GasStationModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("location")
    val location: CoordinatesModel,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("fuels")
    val fuels: List<FuelDetailsSimpleModel>,
    @SerializedName("prices")
    val prices: List<PriceModel>,
    @SerializedName("pump")
    val pump: Int,
    @SerializedName("promo")
    val promo: String,
    @SerializedName("match")
    val match: Boolean,
    @SerializedName("pumpsPing")
    val pumpsPing: Boolean,
    @SerializedName("mode")
    val mode: ModeModel,
    @SerializedName("info")
    val info: StationInfo? = null
)

fun GasStationModel.toDomain(): GasStation {
    // Collect, per pump number, the ids of all fuels offered at that pump
    val pumpsList = mutableListOf<PumpModel>()
    /**
     * Example: fuel 1 on pumps [1, 2] and fuel 3 on pump [2] give pump 1 with [1] and pump 2 with
     * [1, 3].
     */
    prices.forEach { priceModel ->
        priceModel.pumps.forEach { pumpNum ->
            pumpsList
                .find { it.num == pumpNum }
                .let {
                    if (it == null) {
                        pumpsList.add(PumpModel(pumpNum, listOf(priceModel.fuel.id)))
                    } else {
                        if (!it.fuelTypes.contains(priceModel.fuel.id)) {
                            // Swapping the entry for a copy moves it to the end of pumpsList;
                            // sortedBy below puts the pumps back in order.
                            pumpsList.remove(it)
                            pumpsList.add(it.copy(fuelTypes = it.fuelTypes +
                                    priceModel.fuel.id))
                        }
                    }
                }
        }
    }
    return GasStation(
        id,
        name,
        address,
        location.toDomain(),
        isActive,
        fuels.map { it.toDomain() },
        prices.map { it.toDomain() },
        pump,
        promo,
        match,
        pumpsPing,
        mode.toDomain(),
        pumpsList.sortedBy { it.num }.map { pumpModel ->
            pumpModel.toDomain().also { pump ->
                // Pumps reported as busy are marked inactive
                if (info?.busyPumps?.map { it.id }?.contains(pumpModel.num) == true) {
                    pump.isActive = false
                }
            }
        },
        info?.let {
            // Only status and busyPumps come from info, and the three middle arguments are null.
            PumpStatusModel(
                it.status,
                null,
                null,
                null,
                it.busyPumps
            )
        }
    )
}
