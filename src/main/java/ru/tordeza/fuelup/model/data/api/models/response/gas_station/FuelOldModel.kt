package ru.tordeza.fuelup.model.data.api.models.response.gas_station

import com.google.gson.annotations.SerializedName
import ru.tordeza.fuelup.model.entity.gas_station.FuelOld

/**
 * Pairs a fuel id with its group id, both from JSON.
 */
data class FuelOldModel(
        @SerializedName("id")
        val id: Int,
        @SerializedName("groupId")
        val groupId: Int
)


fun FuelOldModel.toDomain() = FuelOld(id, groupId)
