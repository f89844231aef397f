/*
 * Holds a JSON price entry read by Gson and maps it to the domain Price.
 */
package ru.tordeza.fuelup.model.data.api.models.response.gas_station

import com.google.gson.annotations.SerializedName
import ru.tordeza.fuelup.model.entity.gas_station.Price

data class PriceModel(
    @SerializedName("fuel") val fuel: FuelOldModel,
    @SerializedName("pumps") val pumps: List<Int>
)

fun PriceModel.toDomain(): Price =
    Price(
        fuel = this.fuel.toDomain(),
        pumps = this.pumps
    )
