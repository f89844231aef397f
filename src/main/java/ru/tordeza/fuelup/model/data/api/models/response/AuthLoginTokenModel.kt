package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

/**
 * One-time token that auth/send_code must carry.
 */
data class AuthLoginTokenModel(
    @SerializedName("token")
    val token: String
)
