/*
 * Converts a wallet response model to the domain WalletAccount.
 */
@file:JvmName("WalletAccountModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.payment_methods

import ru.tordeza.fuelup.model.entity.payment.WalletAccount

fun WalletAccountModel.toDomain(): WalletAccount {
    // Fields are passed by position, in the model's declared order.
    return WalletAccount(id, company, balance, available, logo, isConfirmed, isActive)
}
