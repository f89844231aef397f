/*
 * Keeps bindingId as is, while Gson reads the JSON key maskedPan into the property maskPan.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class CheckBindingModel(
    @SerializedName("bindingId") val bindingId: String,
    @SerializedName("maskedPan") val maskPan: String
)
