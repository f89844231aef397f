/*
 * Gson fills these fields from the JSON keys named in @SerializedName: an id, a name, and Float
 * sums of volume, cost and discount.
 */
package ru.tordeza.fuelup.model.entity.orders

import com.google.gson.annotations.SerializedName

data class StatsInfo(
        @SerializedName("id")
        val id: String,

        @SerializedName("name")
        val name: String,

        @SerializedName("volume_sum")
        val volumeSum: Float,

        @SerializedName("cost_sum")
        val costSum: Float,

        @SerializedName("discount_sum")
        val discountSum: Float
)
