/*
 * Reports the purchase analytics event at most once each time tracking is armed, using a flag kept
 * in the order repository. startTrackingPaymentEvent arms the flag. tryTrackEventWithStatus
 * reports the purchase on the first reserved, payment-finished or fueling-finished status while
 * the flag is armed. checkTrackingPaymentBeforeDestroy reports invalid data if the flag is still
 * armed.
 */
package ru.tordeza.fuelup.core.utils

import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.model.entity.order_status.OrderStatus
import ru.tordeza.fuelup.model.repository.order.OrderRepository

class PaymentEventsTracker(
    val orderRepository: OrderRepository,
    val analyticsTracker: IAnalyticsTracker,
    val orderParamsProvider: () -> FuelOrderParams
) {

    fun tryTrackEventWithStatus(status: OrderStatus) {
        if (orderRepository.needTrackPaymentFinished()) {
            when (status) {
                OrderStatus.PAYMENT_RESERVED,
                OrderStatus.PAYMENT_FINISHED,
                OrderStatus.FUELING_FINISHED -> {
                    trackECommercePurchase()
                }
                else -> {}
            }
        }
        // Fueling success is reported on every FUELING_FINISHED status, whether or not the flag
        // was armed.
        if (status == OrderStatus.FUELING_FINISHED) {
            analyticsTracker.onFueledSuccess()
        }
    }

    fun startTrackingPaymentEvent() {
        orderRepository.setNeedTrackPaymentFinished(true)
    }

    private fun trackECommercePurchase() {
        // The flag is cleared first, so later statuses of the same payment do not report the
        // purchase again.
        orderRepository.setNeedTrackPaymentFinished(false)
        val order = orderParamsProvider.invoke()
        analyticsTracker.onECommercePurchase(
            order.fullPrice,
            order.idOrder,
            order.nameGasStation
        )
    }

    fun checkTrackingPaymentBeforeDestroy() {
        if (orderRepository.needTrackPaymentFinished()) {
            orderRepository.setNeedTrackPaymentFinished(false)
            analyticsTracker.trackInvalidData()
        }
    }
}
