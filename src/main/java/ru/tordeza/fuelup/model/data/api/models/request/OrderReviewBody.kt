/*
 * Review request body that Gson sends with id under order_id, plus the comment text and an integer
 * rate.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class OrderReviewBody(
    @SerializedName("order_id")
    val id: String,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("rate")
    val rate: Int
)
