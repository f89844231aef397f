/*
 * Copies each price field unchanged into the domain price info, so both classes need matching
 * fields.
 */
@file:JvmName("PricesInfoModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.order_status

import ru.tordeza.fuelup.model.entity.order_status.PricesInfo

fun PricesInfoModel.toDomain(): PricesInfo {
    return PricesInfo(
        cost=cost,
        discount = discount,
        retail = retail,
        costPromotion = costPromotion,
        debitPromotion = debitPromotion
    )
}
