/*
 * Request body that sends a push token under the JSON key "token".
 */
package ru.tordeza.fuelup.core.fcm.api

import com.google.gson.annotations.SerializedName

data class PushTokenBody(
    @SerializedName("token")
    val token: String
)
