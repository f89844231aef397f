@file:JvmName("OrderStatusModelKt")

package ru.tordeza.fuelup.model.data.api.models.response.order_status

import ru.tordeza.fuelup.model.entity.order_status.OrderDetails
import ru.tordeza.fuelup.model.entity.order_status.OrderStatus

/**
 * A null failed_payments becomes an empty list, a null info stays null, and the raw status text is
 * resolved through OrderStatus.getByServerName.
 */
fun OrderStatusModel.toDomain(): OrderDetails {
    return OrderDetails(
        status = OrderStatus.getByServerName(status),
        details = details,
        userMessage=userMessage,
        comment=comment,
        info= info?.toDomain(),
        invoiceId=invoiceId,
        failedPayments = failedPayments.orEmpty().map { it.toDomain() }
    )
}
