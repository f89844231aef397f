/*
 * Holds an order as read from JSON and maps it to the domain GetOrder, copying every field
 * unchanged except cost, which is divided by 100 on the way.
 */
package ru.tordeza.fuelup.model.data.api.models.response.get_order

import com.google.gson.annotations.SerializedName
import ru.tordeza.fuelup.model.entity.get_otder.GetOrder

data class GetOrderModel(
    @SerializedName("_id") val id: String,
    @SerializedName("gasStationId") val gasStationId: String,
    @SerializedName("dateCreated") val dateCreated: String,
    @SerializedName("createdBy") val createdBy: String,
    @SerializedName("pumpNum") val pumpNum: Int,
    @SerializedName("fuelId") val fuelId: Int,
    @SerializedName("orderType") val orderType: String,
    @SerializedName("orderCount") val orderCount: Int,
    @SerializedName("status", ) val status: Int,
    @SerializedName("checkUrl") val checkUrl: String?,
    @SerializedName("cost") val cost: Int
)

fun GetOrderModel.toDomain(): GetOrder =
    GetOrder(
        id = this.id,
        gasStationId = this.gasStationId,
        dateCreated = this.dateCreated,
        createdBy = this.createdBy,
        pumpNum = this.pumpNum,
        fuelId = this.fuelId,
        orderType = this.orderType,
        orderCount = this.orderCount,
        status = this.status,
        checkUrl = this.checkUrl,
        cost = this.cost / 100
    )
