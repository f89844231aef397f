/*
 * Gson reads the JSON key "active" into added; error and available keep their own names, and
 * either list is null when its key is absent.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class LoyaltyListModel(
    val error: Int,
    @SerializedName("active") val added: List<LoyaltyModel>?,
    val available: List<LoyaltyModel>?
)
