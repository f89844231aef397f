package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Element of the promotions list in an order body sent without paying by bonuses: only the id.
 */
data class PromotionId(
    @SerializedName("id")
    val id: String
)
