/*
 * Gson-mapped bank card record with binding id, masked and full card number, expiry, cvc, display
 * text and status flags.
 */
package ru.tordeza.fuelup.model.data.api.models.response.payment_methods

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and absent JSON keys keep
 * these defaults; allowed alone defaults to null.
 */
data class BankCardDataModel(
    @SerializedName("bindingId")
    val bindingId: String = "",
    @SerializedName("maskedPan")
    val maskedPan: String = "",
    @SerializedName("expiryDate")
    val expiryDate: String = "",
    @SerializedName("pan")
    val pan: String = "",
    @SerializedName("cvc")
    val cvc: String = "",
    @SerializedName("text")
    val text: String = "",
    @SerializedName("isActive")
    val isActive: Boolean = false,
    @SerializedName("allowed")
    val allowed: Boolean? = null
)
