/*
 * Describes a bank card payment method; isActive is its only mutable field, so the current choice
 * can be flipped in place.
 */
package ru.tordeza.fuelup.model.entity.payment

data class BankCardData(
    val bindingId: String,
    val maskedPan: String,
    val expiryDate: String,
    val pan: String,
    val cvc: String,
    val text: String,
    val allowed: Boolean?,
    var isActive: Boolean
) {
    companion object {
        /**
         * These pay system codes are the ones getPaySystemIcon matches.
         */
        const val MIR_PAY_SYSTEM_CODE = 2
        const val VISA_PAY_SYSTEM_CODE = 4
        const val MASTERCARD_PAY_SYSTEM_CODE = 5
        const val MAESTRO_PAY_SYSTEM_CODE = 6
        const val BANK_CARD_LAST_VISIBLE_DIGITS_START_INDEX = 8
        const val HIDE_BANK_CARD_SUPER_SHORT = "••••"
    }
}
