/*
 * Gson reads the order status response into this class, each field matched by its JSON key. Only
 * the status string is required. The class also carries optional texts, price info, an invoice id
 * and a list of failed payments.
 */
package ru.tordeza.fuelup.model.data.api.models.response.order_status

import com.google.gson.annotations.SerializedName

data class OrderStatusModel(
    @SerializedName("status")
    val status: String,
    @SerializedName("details")
    val details: String = "",
    @SerializedName("user_message")
    val userMessage: String? = "",
    @SerializedName("comment")
    val comment: String? = "",

    @SerializedName("info")
    val info: PricesInfoModel?,
    @SerializedName("invoice_id")
    val invoiceId: String? = null,

    @SerializedName("failed_payments")
    val failedPayments: List<FailedPaymentModel>? = null
)
