/*
 * Gson-mapped pair of nonce and state strings, each empty when absent.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class NonceModel(
    @SerializedName("nonce")
    val nonce: String = "",
    @SerializedName("state")
    val state: String = ""
)
