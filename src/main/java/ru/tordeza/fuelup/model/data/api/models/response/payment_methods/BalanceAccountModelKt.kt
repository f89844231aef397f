/*
 * Maps the balance account response model to the domain BalanceAccount entity; the JvmName
 * annotation fixes the class name Java sees for these top-level functions.
 */
@file:JvmName("BalanceAccountModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.payment_methods

import ru.tordeza.fuelup.model.entity.payment.BalanceAccount

/**
 * Copies every value unchanged, and nullable values stay null; only active is passed under a
 * different name, as isActive.
 */
fun BalanceAccountModel.toDomain(): BalanceAccount {
    return BalanceAccount(
        id = id,
        company = company,
        balance = balance,
        measure = measure,
        available = available,
        logo = logo,
        carNumber = carNumber,
        waybillNumber = waybillNumber,
        waybillValidSince = waybillValidSince,
        waybillValidTo = waybillValidTo,
        allowed = allowed,
        isActive = active,
        allowedFuels = allowedFuels
    )
}
