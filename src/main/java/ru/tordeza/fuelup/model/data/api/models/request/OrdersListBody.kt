/*
 * Holds an integer limit and a from_order value that is null by default and, being a var, can
 * change after construction.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class OrdersListBody(
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("from_order")
    var from_order: String? = null
)
