/*
 * Stores a fuel's price, discount and discounted price as separate values, none derived here.
 */
package ru.tordeza.fuelup.model.entity.price

data class PriceWithDiscount(
    val fuelId: Int,
    val price: Float,
    val discount: Float,
    val discountedPrice: Float,
    val fuelType: String,
    val name: String,
    val ename: String
)
