/*
 * Carries one fuel's price as Gson reads it from JSON: the price for everyone, the discount size
 * and the price after a discount or promotion, keyed by fuel id, with the fuel type and both names
 * allowed to be null.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class PriceWithDiscountModel(
        @SerializedName("fuel")
        val fuelId: Int,

        //Цена для всех
        @SerializedName("price")
        val price: Float,

        //Размер скидки
        @SerializedName("discount")
        val discount: Float,

        //Вид топлива
        @SerializedName("type_fuel")
        val typeFuel: String?,

        //Цена после применения скидки или промоакции
        @SerializedName("discounted_price")
        val discountedPrice: Float,

        @SerializedName("name")
        val name: String?,

        @SerializedName("ename")
        val ename: String?
)
