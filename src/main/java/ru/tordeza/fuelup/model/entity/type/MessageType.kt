/*
 * Message kinds, each tied to exactly one string resource for its text.
 */
package ru.tordeza.fuelup.model.entity.type

import ru.tordeza.fuelup.R

enum class MessageType(val messageRes: Int) {
    TAKE_OUT_AND_CREATE(R.string.take_out_and_create),
    PAY_AND_INSERT(R.string.pay_and_insert),
    FUEL_UP_AND_PAY(R.string.fuel_up_and_pay),
    SUG(R.string.sug_notice)
}
