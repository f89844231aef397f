/*
 * Client status cases keyed by string id; getValueById throws when no id matches exactly.
 */
package ru.tordeza.fuelup.model.entity.type

enum class ClientStatusType(val id: String) {
    FRAUDSTER("FRAUDSTER"),
    PARTICIPATION_REFUSED("PARTICIPATION_REFUSED");

    companion object {
        fun getValueById(id: String) = values().first { it.id == id }
    }
}
