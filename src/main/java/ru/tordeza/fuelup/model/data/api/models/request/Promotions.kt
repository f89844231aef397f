/*
 * One promotion entry in an order body, holding an id and two float amounts, cost and
 * cost_preview.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class Promotions(
        @SerializedName("id")
        val id: String,
        @SerializedName("cost")
        val cost: Float,
        @SerializedName("cost_preview")
        val costPreview: Float
)
