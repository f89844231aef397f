/*
 * Gson request body that sends a single loyalty id under the "loyalty_id" key.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class LoyaltyIdBody(
    @SerializedName("loyalty_id")
    private val id: String
)
