/*
 * Gson response model for the payment methods list, with one account group per payment kind; the
 * SberPay group is optional and defaults to null.
 */
package ru.tordeza.fuelup.model.data.api.models.response.payment_methods

import com.google.gson.annotations.SerializedName

/**
 * Each field keeps the JSON key it is read from; the non-null groups are expected in every
 * response.
 */
data class PaymentMethodsDataModel(
    @SerializedName("cards")
    val cards: AccountBaseModel<BankCardDataModel>,
    @SerializedName("taxis")
    val taxis: AccountBaseModel<BalanceAccountModel>,
    @SerializedName("wallets")
    val wallets: AccountBaseModel<WalletAccountModel>,
    @SerializedName("sberpay")
    val sberPay: AccountBaseModel<SberPayAvailabilityModel>? = null
)
