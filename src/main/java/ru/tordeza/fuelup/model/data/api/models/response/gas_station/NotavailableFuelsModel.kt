/*
 * Gson model of one fuel id that is unavailable at one pump number, mapped to NotavailableFuels.
 */
package ru.tordeza.fuelup.model.data.api.models.response.gas_station

import com.google.gson.annotations.SerializedName

import ru.tordeza.fuelup.model.entity.gas_station.NotavailableFuels

data class NotavailableFuelsModel(
        @SerializedName("pump")
        val pump: Int,
        @SerializedName("fuel")
        val fuel: Int

)

fun NotavailableFuelsModel.toDomain(): NotavailableFuels {
    /**
     * The named arguments keep fuel and pump from being swapped.
     */
    return NotavailableFuels(
        fuel = this.fuel, pump = this.pump
    )
}
