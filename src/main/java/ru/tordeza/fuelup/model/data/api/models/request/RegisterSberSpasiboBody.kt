/*
 * Holds a loyalty id plus boolean agreement and offers flags, sent under keys that match the
 * property names.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class RegisterSberSpasiboBody(
    @SerializedName("loyaltyId")
    val loyaltyId: String,
    @SerializedName("agreement")
    val agreement: Boolean,
    @SerializedName("offers")
    val offers: Boolean
)
