/*
 * Groups every kind of payment method, with sberPay held as a single separate card entry.
 */
package ru.tordeza.fuelup.model.entity.payment

data class PaymentMethodsData(
    val cards: List<BankCardData>,
    val balances: List<BalanceAccount>,
    val wallets: List<WalletAccount>,
    val sberPay: BankCardData
)
