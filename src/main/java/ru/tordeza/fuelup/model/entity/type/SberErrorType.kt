/*
 * Order error cases, each with one message string resource; two share their names with
 * ClientStatusType entries.
 */
package ru.tordeza.fuelup.model.entity.type

import ru.tordeza.fuelup.R

enum class SberErrorType(val message: Int) {
    FRAUDSTER(R.string.sber_fraudster_order_error),
    PARTICIPATION_REFUSED(R.string.sber_participation_refused_order_error),
    TEMPORARY_UNAVAILABLE(R.string.sber_temporary_unavailable_order_error)
}
