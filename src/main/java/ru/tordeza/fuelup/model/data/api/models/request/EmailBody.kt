package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * An empty email clears the address on the server.
 */
data class EmailBody(
    @SerializedName("email")
    val email: String
)
