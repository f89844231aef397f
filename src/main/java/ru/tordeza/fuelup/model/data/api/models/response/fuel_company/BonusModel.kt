/*
 * Describes a company's bonus program: whether it is active, its URL and the card length.
 */
package ru.tordeza.fuelup.model.data.api.models.response.fuel_company

import com.google.gson.annotations.SerializedName

data class BonusModel(
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("url") val url: String,
    @SerializedName("card_length") val cardLength: Int
)
