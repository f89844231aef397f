/*
 * Gson model for SberPay availability in the response.
 */
package ru.tordeza.fuelup.model.data.api.models.response.payment_methods

import com.google.gson.annotations.SerializedName

/**
 * A missing allowed key leaves the value null.
 */
data class SberPayAvailabilityModel(
    @SerializedName("allowed")
    val allowed: Boolean? = null
)
