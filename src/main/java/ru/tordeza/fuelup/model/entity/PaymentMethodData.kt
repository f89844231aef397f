/*
 * Holds a payment method's title, icons, binding id and card flag.
 */
package ru.tordeza.fuelup.model.entity

data class PaymentMethodData(
        val title:String,
        val iconUrl:String,
        val bindingId:String,
        val isCard:Boolean,
        val defaultIconResId:Int
)
