/*
 * Request body sending one news item's id under the JSON key "id".
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class NewsReadBody(
    @SerializedName("id")
    val id: String
)
