/*
 * Groups a partner id, logo and confirm flag; needConfirm defaults to false.
 */
package ru.tordeza.fuelup.model.entity

data class PaymentMethodAddingProcessParameters (
    val partnerId:String,
    val logo:String,

    val needConfirm:Boolean = false
)
