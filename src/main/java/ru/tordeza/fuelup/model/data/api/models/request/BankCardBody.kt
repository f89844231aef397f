/*
 * Request body carrying a card binding id under the bindingId key.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class BankCardBody(
    @SerializedName("bindingId")
    private val bindingId: String
)
