/*
 * Holds order payment history and stats entries as arrays; each accessor call copies its array
 * into a new List.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import ru.tordeza.fuelup.model.entity.orders.StatsInfo

data class OrdersHistoryWStatsModel(
    val list: Array<PaymentModel>,
    val stats: Array<StatsInfo>
) {
    fun ordersHistoryList(): List<PaymentModel> = list.toList()
    fun statsInfo(): List<StatsInfo> = stats.toList()
}
