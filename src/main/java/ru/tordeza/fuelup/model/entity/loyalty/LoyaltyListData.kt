/*
 * Groups the added and available LoyaltyData lists; either list may be null, not just empty.
 */
package ru.tordeza.fuelup.model.entity.loyalty

import ru.tordeza.fuelup.model.entity.LoyaltyData

data class LoyaltyListData (
    val added: List<LoyaltyData>?,
    val available: List<LoyaltyData>?
)
