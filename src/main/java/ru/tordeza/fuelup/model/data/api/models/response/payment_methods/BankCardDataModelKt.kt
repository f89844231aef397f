/*
 * Converts bank cards both ways between the Gson data model and the domain BankCardData, carrying
 * the same eight values in each direction.
 */
@file:JvmName("BankCardDataModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.payment_methods

import ru.tordeza.fuelup.model.entity.payment.BankCardData

/**
 * Field-for-field copy; the names match on both sides, so nothing is renamed or transformed.
 */
fun BankCardDataModel.toDomain(): BankCardData {
    return BankCardData(
        bindingId = bindingId,
        maskedPan = maskedPan,
        expiryDate = expiryDate,
        pan = pan,
        cvc = cvc,
        text = text,
        allowed = allowed,
        isActive = isActive
    )
}

fun BankCardData.toData(): BankCardDataModel {
    return BankCardDataModel(
        bindingId = bindingId,
        maskedPan = maskedPan,
        expiryDate = expiryDate,
        pan = pan,
        cvc = cvc,
        text = text,
        isActive = isActive,
        allowed = allowed
    )
}
