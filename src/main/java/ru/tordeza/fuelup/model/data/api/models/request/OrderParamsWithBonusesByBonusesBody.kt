/*
 * Request body for an order that carries a promotions list; Gson writes each property under the
 * JSON key named in its annotation.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

/**
 * All properties are private, so callers can only construct it while Gson still reads them by
 * reflection; osType defaults to android.
 */
data class OrderParamsWithBonusesByBonusesBody(
    @SerializedName("id")
    private val guid: String,
    @SerializedName("station_order_id")
    private val orderId: String?,
    @SerializedName("station")
    private val idGasStation: String,
    @SerializedName("pump")
    private val numberColumn: Int,
    @SerializedName("fuel")
    private val idFuel: Int,
    @SerializedName("quantity")
    private val qty: QuantityBody,
    @SerializedName("pay_type")
    private val paymentType: String,
    @SerializedName("pay_id")
    private val paymentId: String?,
    @SerializedName("os_type")
    private val osType: String = "android",
    @SerializedName("promotions")
    private val promotions: List<Promotions>
)
