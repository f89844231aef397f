/*
 * Gson model of one filter option: a numeric id, a name and an order number.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class FiltersItemDetailsModel(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("order") val order: Int
)
