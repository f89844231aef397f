/*
 * Pairs a partner string with a wallet id, which Gson sends under the wallet_id key.
 */
package ru.tordeza.fuelup.model.data.api.models.request

import com.google.gson.annotations.SerializedName

data class PartnerBindingBody(
    @SerializedName("partner")
    val partner: String,
    @SerializedName("wallet_id")
    val walletId: String
)
