/*
 * Holds a registration response, read by Gson from the snake_case keys mob_duplicate and
 * client_state.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class RegisterSberSpasiboModel (
    @SerializedName("mob_duplicate") val mobDuplicate: Boolean,
    @SerializedName("client_state") val clientState: String
)
