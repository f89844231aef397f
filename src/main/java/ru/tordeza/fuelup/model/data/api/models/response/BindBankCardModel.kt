/*
 * Card-binding response with a url and transaction, plus optional successUrl, failUrl and post
 * values.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class BindBankCardModel(
    val url: String,
    @SerializedName("successUrl")
    val successUrl: String?,
    @SerializedName("failUrl")
    val failUrl: String?,
    val transaction: String,
    val post: String?,
)
