/*
 * Holds the refresh and access token pair, each defaulting to an empty string.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class TokenModel(
    @SerializedName("refresh_token") val refreshToken: String = "",
    @SerializedName("access_token") val accessToken: String = ""
)
