/*
 * Gson model of a station's mode: a type and an optional message, copied as they are into Mode.
 */
package ru.tordeza.fuelup.model.data.api.models.response.gas_station

import com.google.gson.annotations.SerializedName
import ru.tordeza.fuelup.model.entity.gas_station.Mode

data class ModeModel(
    @SerializedName("type")
    val type: String,
    @SerializedName("message")
    val message: String?
)

fun ModeModel.toDomain() = Mode(type, message)
