/*
 * Gson model for a single wallet account in the payment methods response.
 */
package ru.tordeza.fuelup.model.data.api.models.response.payment_methods

import com.google.gson.annotations.SerializedName

/**
 * The JSON key active feeds isConfirmed, while the separate key isActive feeds isActive, which
 * defaults to false when the constructor gets no value.
 */
data class WalletAccountModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("company")
    val company: String,
    @SerializedName("balance")
    val balance: Float,
    @SerializedName("available")
    val available: Float?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("active")
    val isConfirmed: Boolean,
    @SerializedName("isActive")
    val isActive: Boolean = false
)
