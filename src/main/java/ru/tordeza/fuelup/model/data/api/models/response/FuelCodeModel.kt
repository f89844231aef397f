package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

/**
 * The fuel of a current fueling; keys are camelCase like CurrentFuelingModel's.
 */
data class FuelCodeModel(
    @SerializedName("name") val name: String,
    @SerializedName("fuelId") val fuelId: Int,
    @SerializedName("code") val code: String,
    @SerializedName("fuelGroupId") val fuelGroupId: Int,
    @SerializedName("fuelGroupName") val fuelGroupName: String,
    @SerializedName("ename") val ename: String?
)
