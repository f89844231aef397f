package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Gson fills JSON from these private fields by reflection, so privacy doesn't hide them; os_type
 * is "android" unless a caller passes another value.
 */
data class OrderParamsWithBonusesByBonusesBody(
    @SerializedName("id")
    private val id: String,
    @SerializedName("station_order_id")
    private val orderId: String?,
    @SerializedName("station")
    private val gasStationId: String,
    @SerializedName("pump")
    private val pumpNum: Int,
    @SerializedName("fuel")
    private val fuelId: Int,
    @SerializedName("quantity")
    private val quantity: QuantityBody,
    @SerializedName("pay_type")
    private val payType: String,
    @SerializedName("pay_id")
    private val payId: String?,
    @SerializedName("os_type")
    private val osType: String = "android",
    @SerializedName("promotions")
    private val promotions: List<Promotions>
)
