/*
 * Holds one fuel's identity, pricing, grouping and availability flags.
 */
package ru.tordeza.fuelup.model.entity.fuel_type

/**
 * When omitted, discountedPrice equals price and discount is zero.
 */
data class FuelType(
    val name: String,
    val id: Int,
    val price: Float,
    val code: String,
    val discount: Float = .0f,
    val discountedPrice: Float = price,
    val fuelType: String? = "",
    val groupId: Int = 0,
    val groupName: String = "",
    val ename: String = "",
    val isAllowed: Boolean,
    val isUnavailable: Boolean
)
