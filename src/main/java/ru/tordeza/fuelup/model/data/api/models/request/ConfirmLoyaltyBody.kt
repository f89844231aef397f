/*
 * Gson request body that sends a confirmation code and a loyalty id under the keys "code" and
 * "loyalty_id".
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class ConfirmLoyaltyBody(
    @SerializedName("code")
    private val confirmationCode: String,
    @SerializedName("loyalty_id")
    private val loyaltyId: String
)
