/*
 * Contract for fuel orders: create an order with payment, promotion and bonus choices, report a
 * Sber payment result, read, cancel and review orders, poll status, and list active orders. It
 * also exposes a flag for whether payment completion must be tracked.
 */
package ru.tordeza.fuelup.model.repository.order

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.tordeza.fuelup.model.data.api.models.request.Promotions
import ru.tordeza.fuelup.model.data.api.models.response.AddOrderModel
import ru.tordeza.fuelup.model.data.api.models.response.get_order.GetOrderModel
import ru.tordeza.fuelup.model.entity.ActiveOrder
import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.model.entity.order_status.OrderDetails
import ru.tordeza.fuelup.model.entity.settings.ActivePaymentDetails

interface OrderRepository {

    fun addOrder(data: FuelOrderParams,
                 activePaymentDetails: ActivePaymentDetails,
                 promotions: Promotions,
                 payByBonuses:Boolean): Single<AddOrderModel>

    fun resolveSberPayment(orderId: String, status: String, merchantError: String): Completable

    fun getOrder(idOrder: String): Single<GetOrderModel>

    fun cancelRefuelingProcess(idOrder: String): Completable

    /**
     * Emits status repeatedly rather than once; callers dispose the subscription to stop polling.
     */
    fun getOrderStatusWithInterval(idOrder: String): Observable<OrderDetails>

    fun needTrackPaymentFinished(): Boolean

    fun setNeedTrackPaymentFinished(needTrack: Boolean)

    fun sendReview(id: String, comment: String, rate: Int): Completable

    /**
     * One-shot counterpart of getOrderStatusWithInterval.
     */
    fun getOrderStatus(orderId: String): Single<OrderDetails>

    fun getActiveOrders(): Single<List<ActiveOrder>>
}
