/*
 * Pump message cases, each pairing a title string resource with a message string resource.
 */
package ru.tordeza.fuelup.model.entity.type

import ru.tordeza.fuelup.R

enum class PostpaidMessageType(val title: Int, val message: Int) {
    UNAVAILABLE(R.string.pump_unavailable_title, R.string.pump_unavailable_message),
    ORDER_NOT_FOUND(R.string.pump_order_not_found_title, R.string.pump_order_not_found_message),
    ERROR(R.string.pump_error_title, R.string.pump_error_message)
}
