package ru.tordeza.fuelup.model.data.api.models.response.gas_station

import com.google.gson.annotations.SerializedName
import ru.tordeza.fuelup.model.entity.gas_station.FuelDetailsSimple

/**
 * The JSON field "id" becomes fuelId; price arrives as a float.
 */
data class FuelDetailsSimpleModel(
        @SerializedName("id")
        val fuelId: Int,
        @SerializedName("price")
        val price: Float
)

fun FuelDetailsSimpleModel.toDomain() = FuelDetailsSimple(fuelId, price)
