/*
 * Gson maps the check_url, cost and volume keys onto this result; checkUrl may be null.
 */
package ru.tordeza.fuelup.model.entity.orders

import com.google.gson.annotations.SerializedName

data class RefuelingFinishedData (
        @SerializedName("check_url")
        val checkUrl: String?,
        @SerializedName("cost")
        val cost: Float,
        @SerializedName("volume")
        val volume: Float
)
