/*
 * Holds one order record. Its private constructor fields still feed equals, hashCode, toString and
 * copy, but outside code can read only the public ones.
 */
package ru.tordeza.fuelup.model.entity.get_otder

data class GetOrder(
    val id: String,
    private val gasStationId: String,
    private val dateCreated: String,
    private val createdBy: String,
    private val pumpNum: Int,
    val fuelId: Int,
    private val orderType: String,
    private val orderCount: Int,
    val status: Int,
    val checkUrl: String?,
    val cost: Int
)
