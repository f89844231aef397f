/*
 * Request body carrying the refresh token under the refresh_token key.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class AuthRefreshTokenBody(
    @SerializedName("refresh_token")
    val refreshToken: String
)
