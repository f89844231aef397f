/*
 * Request body with an auth code, a state and a redirect URI. Each field defaults to an empty
 * string when no value is given.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class AuthSberBody(
    @SerializedName("auth_code")
    val authCode: String = "",

    @SerializedName("state")
    val state: String = "",

    @SerializedName("redirect_uri")
    val redirectUri: String = ""
)
