package ru.tordeza.fuelup.model.data.api.models.response.station

import com.google.gson.annotations.SerializedName

import ru.tordeza.fuelup.model.data.api.models.response.gas_station.CoordinatesModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.FuelOldModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.ModeModel

/**
 * Only color and promo are declared nullable. Point is kept as a raw list of doubles, while
 * location uses its own coordinates model.
 */
data class StationModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("isPing")
    val isPing: Boolean,
    @SerializedName("pumpsPing")
    val pumpsPing: Boolean,
    @SerializedName("hasContracts")
    val hasContracts: Boolean,
    @SerializedName("hasPumps")
    val hasPumps: Boolean,
    @SerializedName("color")
    val color: String?,
    @SerializedName("mode")
    val mode: ModeModel,
    @SerializedName("location")
    val location: CoordinatesModel,
    @SerializedName("fuels")
    val fuels: List<FuelOldModel>,
    @SerializedName("point")
    val point: List<Double>,
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("prices")
    val prices: List<PriceOldModel>,
    @SerializedName("status")
    val status: String,
    @SerializedName("promo")
    val promo: String? = null,
)
