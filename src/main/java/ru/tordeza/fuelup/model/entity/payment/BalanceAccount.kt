/*
 * Holds one balance account used as a payment method; isActive is its only mutable field, so the
 * selection can be toggled in place.
 */
package ru.tordeza.fuelup.model.entity.payment

data class BalanceAccount(
    val id: String,
    val company: String,
    val balance: Float,
    val measure: String,
    val available: Float?,
    val logo: String?,
    val carNumber: String?,
    val waybillNumber: String?,
    val waybillValidSince: String?,
    val waybillValidTo: String?,
    val allowed: Boolean?,
    var isActive: Boolean,
    val allowedFuels: List<Int>?
)
