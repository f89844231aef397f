/*
 * Profile payload from the server; phone, email, binding id and bound card are nullable, while
 * emailConfirm is a non-null Boolean.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName
import ru.tordeza.fuelup.model.data.api.models.response.payment_methods.BankCardDataModel

data class RemoteProfileModel(
    val phone: String?,
    val email: String?,
    val emailConfirm: Boolean,
    @SerializedName("bindingId") val bindingId: String?,
    val binding: BankCardDataModel?
)
