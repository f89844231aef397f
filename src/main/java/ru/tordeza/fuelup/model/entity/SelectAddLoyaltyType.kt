/*
 * Pairs an AddLoyaltyType with a selected flag; data-class equality compares both.
 */
package ru.tordeza.fuelup.model.entity

import ru.tordeza.fuelup.model.entity.type.AddLoyaltyType

data class SelectAddLoyaltyType(val addLoyaltyType: AddLoyaltyType, val selected:Boolean)
