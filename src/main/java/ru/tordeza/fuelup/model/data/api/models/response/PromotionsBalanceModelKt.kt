/*
 * Converts the promotions balance response into the domain PromotionsBalance, passing its four
 * fields across in constructor order.
 */
@file:JvmName("PromotionsBalanceModelKt")

package ru.tordeza.fuelup.model.data.api.models.response

import ru.tordeza.fuelup.model.entity.payment.PromotionsBalance

fun PromotionsBalanceModel.toDomain() = PromotionsBalance(
        balance, balanceChangeDateTime, clientStatus, clientStatusChangeDateTime
)
