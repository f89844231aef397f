/*
 * Holds one failed payment attempt read from JSON, pairing the provider with its error text.
 */
package ru.tordeza.fuelup.model.data.api.models.response.order_status

import com.google.gson.annotations.SerializedName

data class FailedPaymentModel(
    @SerializedName("provider")
    val provider: String? = null,
    @SerializedName("error")
    val error: String? = null
)
