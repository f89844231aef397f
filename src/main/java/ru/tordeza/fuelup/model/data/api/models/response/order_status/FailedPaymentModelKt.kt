/*
 * Turns a parsed failed payment into its domain form, replacing a missing provider or error with
 * an empty string.
 */
@file:JvmName("FailedPaymentModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.order_status

import ru.tordeza.fuelup.model.entity.order_status.FailedPayment

fun FailedPaymentModel.toDomain(): FailedPayment {
    return FailedPayment(
        provider= this.provider.orEmpty(),
        error= this.error.orEmpty()
    )
}
