/*
 * Request body pairing a phone number with a token under the phone and token keys.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class AuthSendCodeBody(
    @SerializedName("phone")
    val phone: String,

    @SerializedName("token")
    val token: String
)
