/*
 * Token refresh response with an error code plus the new refresh and access token strings.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class AuthRefreshTokenModel(
    @SerializedName("error")
    val error: Int,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("access_token")
    val accessToken: String,
)
