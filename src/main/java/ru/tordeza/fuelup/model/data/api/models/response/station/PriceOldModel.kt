/*
 * Pairs a fuel with a list of pump numbers and a nullable price, as Gson reads them from JSON.
 */
package ru.tordeza.fuelup.model.data.api.models.response.station

import com.google.gson.annotations.SerializedName

data class PriceOldModel(
    @SerializedName("fuel")
    val fuel: FuelModel,
    @SerializedName("pumps")
    val pumps: List<Int>,
    @SerializedName("price")
    val price: Double?
)
