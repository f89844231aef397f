/*
 * Holds a JSON pump entry and maps it to the domain Pump.
 */
package ru.tordeza.fuelup.model.data.api.models.response.gas_station

import com.google.gson.annotations.SerializedName
import ru.tordeza.fuelup.model.entity.gas_station.Pump

data class PumpModel(
    @SerializedName("num") val num: Int,
    @SerializedName("fuel_types") val fuelTypes: List<Int>,
) {
    fun isActive(): Boolean = fuelTypes.isNotEmpty()
}

fun PumpModel.toDomain(): Pump =
    Pump(
        num = num,
        fuelTypes = fuelTypes.toMutableList(),
        isActive = fuelTypes.isNotEmpty(),
    )
