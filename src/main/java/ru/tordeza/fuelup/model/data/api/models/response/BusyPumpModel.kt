/*
 * Response item giving a pump's numeric id and the reason it is busy.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class BusyPumpModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("reason")
    val reason: String
)
