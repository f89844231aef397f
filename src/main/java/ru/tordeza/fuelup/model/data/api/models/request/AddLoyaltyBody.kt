/*
 * Request body for linking a loyalty program. Gson writes its private properties under the
 * link_id, link_type and loyalty_id keys.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class AddLoyaltyBody(
    @SerializedName("link_id")
    private val credentials: String,

    @SerializedName("link_type")
    private val addLoyaltyType: String,

    @SerializedName("loyalty_id")
    private val loyaltyId: String
)
