/*
 * Describes a payment method; every field except measure has a default, so measure must be passed.
 */
package ru.tordeza.fuelup.model.entity.settings

data class ActivePaymentDetails(
    val bindingId: String = "",
    val title: String = "",
    val type: String = "",
    val iconUrl: String = "",
    val availableBalance: Float? = null,
    val measure: String
)
