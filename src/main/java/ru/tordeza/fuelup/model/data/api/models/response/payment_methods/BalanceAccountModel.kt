/*
 * Gson-mapped response record for one balance account, holding its company, balance and measure,
 * active flag and optional car, waybill and allowed-fuel details. carNumber defaults to an empty
 * string while the other optional fields default to null. Gson builds this class without running
 * the Kotlin constructor, since not every parameter has a default, so a missing JSON key may leave
 * any field null.
 */
package ru.tordeza.fuelup.model.data.api.models.response.payment_methods

import com.google.gson.annotations.SerializedName

data class BalanceAccountModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("company")
    val company: String,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("balance")
    val balance: Float,
    @SerializedName("measure")
    val measure: String,
    @SerializedName("available")
    val available: Float?,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("car_number")
    val carNumber: String? = "",
    @SerializedName("waybill_number")
    val waybillNumber: String? = null,
    @SerializedName("waybill_validSince")
    val waybillValidSince: String? = null,
    @SerializedName("waybill_validTo")
    val waybillValidTo: String? = null,
    @SerializedName("allowed")
    val allowed: Boolean? = null,
    @SerializedName("allowed_fuels")
    val allowedFuels: List<Int>? = null
)
