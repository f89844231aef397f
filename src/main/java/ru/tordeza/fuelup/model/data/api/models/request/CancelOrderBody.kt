/*
 * Request body whose private id is serialized under the order_id key.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class CancelOrderBody(
    @SerializedName("order_id")
    private val id: String
)
