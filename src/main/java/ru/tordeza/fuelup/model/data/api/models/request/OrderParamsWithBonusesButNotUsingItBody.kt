package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * Тело запроса с параметрами заказа
 */
data class OrderParamsWithBonusesButNotUsingItBody(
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
    private val promotions: List<PromotionId>
)
