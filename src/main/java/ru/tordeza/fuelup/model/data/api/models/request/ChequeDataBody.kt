/*
 * Request body with a single boolean flag serialized under the email key.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class ChequeDataBody(
    @SerializedName("email")
    val email: Boolean
)
