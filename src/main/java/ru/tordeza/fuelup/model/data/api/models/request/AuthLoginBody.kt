/*
 * Request body sending a phone number together with the entered code.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class AuthLoginBody(
    @SerializedName("phone")
    val phone: String,

    @SerializedName("code")
    val code: String
)
