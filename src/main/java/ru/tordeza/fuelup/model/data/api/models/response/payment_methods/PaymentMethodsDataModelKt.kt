/*
 * Maps the payment methods response to the domain PaymentMethodsData, converting each account
 * group item by item and always adding one fixed SberPay card entry.
 */
@file:JvmName("PaymentMethodsDataModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.payment_methods

import ru.tordeza.fuelup.model.entity.payment.BankCardData
import ru.tordeza.fuelup.model.entity.payment.PaymentMethodsData

fun PaymentMethodsDataModel.toDomain(): PaymentMethodsData {
    // Arguments are positional, so their order must match the PaymentMethodsData constructor.
    return PaymentMethodsData(
        cards.list.map { it.toDomain() },
        taxis.list.map { it.toDomain() },
        wallets.list.map { it.toDomain() },
        // SberPay is exposed as a pseudo bank card; availability comes from the first entry
        BankCardData(
            "sberPayBindingIdsberPayBindingIdsber",
            "",
            "",
            "",
            "",
            "",
            sberPay?.list?.firstOrNull()?.allowed,
            true
        )
    )
}
