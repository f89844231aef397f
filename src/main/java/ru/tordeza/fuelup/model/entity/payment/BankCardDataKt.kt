/*
 * Maps an integer pay system code to a drawable resource id, picking the default or dark variant
 * by the requested PaySystemIconType.
 */
@file:JvmName("BankCardDataKt")

package ru.tordeza.fuelup.model.entity.payment

import androidx.annotation.DrawableRes
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.model.entity.type.PaySystemIconType

@DrawableRes
fun Int.getPaySystemIcon(type: PaySystemIconType): Int {
    // Each of the four codes from BankCardData chooses its icon by type; any other code, such as 0
    // or 3, falls back to empty_pay_system whatever the type.
    return when (this) {
        BankCardData.MIR_PAY_SYSTEM_CODE -> when (type) {
            PaySystemIconType.DEFAULT -> R.drawable.ic_mir
            PaySystemIconType.DARK -> R.drawable.ic_mir_dark
        }
        BankCardData.VISA_PAY_SYSTEM_CODE -> when (type) {
            PaySystemIconType.DEFAULT -> R.drawable.ic_visa
            PaySystemIconType.DARK -> R.drawable.ic_visa_dark
        }
        BankCardData.MASTERCARD_PAY_SYSTEM_CODE -> when (type) {
            PaySystemIconType.DEFAULT -> R.drawable.ic_mastercard
            PaySystemIconType.DARK -> R.drawable.ic_mastercard_dark
        }
        BankCardData.MAESTRO_PAY_SYSTEM_CODE -> when (type) {
            PaySystemIconType.DEFAULT -> R.drawable.ic_maestro
            PaySystemIconType.DARK -> R.drawable.ic_maestro_dark
        }
        else -> R.drawable.empty_pay_system
    }
}
