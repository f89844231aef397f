/*
 * Generic Gson response wrapper that pairs a list of items of type T with an integer error field.
 */
package ru.tordeza.fuelup.model.data.api.models.response.payment_methods

import com.google.gson.annotations.SerializedName

data class AccountBaseModel<T>(
    @SerializedName("list")
    val list: List<T>,
    @SerializedName("error")
    val error: Int
)
