package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

import ru.tordeza.fuelup.model.data.api.models.response.gas_station.CoordinatesModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.FuelDetailsSimpleModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.ModeModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.PriceModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.StationInfo

/**
 * Only promo and info are nullable, and both default to null. The pump numbers in prices are what
 * the per-pump list is built from; pump is a separate single number.
 */
data class GasStationOldModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("address") val address: String,
    @SerializedName("coordinates") val coordinates: CoordinatesModel,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("fuels") val fuels: List<FuelDetailsSimpleModel>,
    @SerializedName("prices") val prices: List<PriceModel>,
    @SerializedName("pump") val pump: Int,
    @SerializedName("promo") val promo: String? = null,
    @SerializedName("match") val match: Boolean,
    @SerializedName("pumpsPing") val pumpsPing: Boolean,
    @SerializedName("mode") val mode: ModeModel,
    @SerializedName("info") val info: StationInfo? = null
)
