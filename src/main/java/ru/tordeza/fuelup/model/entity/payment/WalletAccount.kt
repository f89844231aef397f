/*
 * Holds one wallet's balance, optional available amount and logo; isActive alone is mutable and
 * starts false.
 */
package ru.tordeza.fuelup.model.entity.payment

data class WalletAccount(
        val id: String,
        val company: String,
        val balance: Float,
        val available: Float?,
        val logo: String?,
        val isConfirmed: Boolean,
        var isActive: Boolean = false
)
