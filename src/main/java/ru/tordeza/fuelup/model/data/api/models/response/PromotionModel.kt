package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

/**
 * A bank loyalty promotion; state "active" marks one the user takes part in.
 */
data class PromotionModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("state")
    val state: String
)
