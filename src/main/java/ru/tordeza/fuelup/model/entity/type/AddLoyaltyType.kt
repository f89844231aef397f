/*
 * Maps the ways of adding loyalty to numeric ids, string tags and string resources, with lookups
 * by tag or by id.
 */
package ru.tordeza.fuelup.model.entity.type

import ru.tordeza.fuelup.R

enum class AddLoyaltyType(val id: Int, val tag: String, val resId: Int) {
    NONE(-1, "none", 0),

    PHONE(0, "phone", R.string.loyalty_add_phone),
    CARD(1, "card", R.string.loyalty_add_card);

    companion object {
        /**
         * Throws NoSuchElementException when no tag matches exactly.
         */
        fun getValueFromString(string: String): AddLoyaltyType = values().first { it.tag == string }

        fun getValueById(id: Int): AddLoyaltyType = values().first { it.id == id }
    }
}
