/*
 * Base type for payment history items; each must report an integer view type.
 */
package ru.tordeza.fuelup.ui.paymenthistory.adapter

abstract class IPaymentHistoryItem {
    abstract fun viewType(): Int
}
