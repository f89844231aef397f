/*
 * Serves the order contract from the FuelUp API. Most calls are set to run on the IO scheduler,
 * deliver on the Android main thread and go through the authenticated helpers inherited from
 * BaseApiServer. getOrderStatus and getActiveOrders skip that wrapper and only map responses to
 * domain types. addOrder picks one of two order endpoints and request shapes from the payment
 * type, the promotion and the bonus choice. Status polling calls getOrderStatus on a timer, and a
 * plain in-memory flag records whether payment completion should be tracked.
 */
package ru.tordeza.fuelup.model.repository.order

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.api.BaseApiServer
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.api.models.request.CancelOrderBody
import ru.tordeza.fuelup.model.data.api.models.request.OrderParamsWithBonusesButNotUsingItBody
import ru.tordeza.fuelup.model.data.api.models.request.OrderParamsWithBonusesByBonusesBody
import ru.tordeza.fuelup.model.data.api.models.request.OrderReviewBody
import ru.tordeza.fuelup.model.data.api.models.request.OrderStatusBody
import ru.tordeza.fuelup.model.data.api.models.request.PromotionId
import ru.tordeza.fuelup.model.data.api.models.request.Promotions
import ru.tordeza.fuelup.model.data.api.models.request.QuantityBody
import ru.tordeza.fuelup.model.data.api.models.request.ResolveSberPaymentBody
import ru.tordeza.fuelup.model.data.api.models.response.ActiveOrderModel
import ru.tordeza.fuelup.model.data.api.models.response.AddOrderModel
import ru.tordeza.fuelup.model.data.api.models.response.toDomain
import ru.tordeza.fuelup.model.data.api.models.response.get_order.GetOrderModel
import ru.tordeza.fuelup.model.data.api.models.response.order_status.OrderStatusModel
import ru.tordeza.fuelup.model.data.api.models.response.order_status.toDomain
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.entity.ActiveOrder
import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.model.entity.order_status.OrderDetails
import ru.tordeza.fuelup.model.entity.settings.ActivePaymentDetails

class OrderRepositoryImpl(
    private val api: FuelUpApi,
    authProvider: AuthProvider,
    resourceManager: ResourceManager,
    analyticsTracker: IAnalyticsTracker
) : OrderRepository, BaseApiServer(authProvider, resourceManager, analyticsTracker) {

    companion object {
        /**
         * Polling period in milliseconds: the first status request fires 2 s after subscription
         * and then every 2 s.
         */
        private const val PERIOD_REQUEST_ORDER_DATA = 2_000L
    }

    /**
     * Read and written only through needTrackPaymentFinished and setNeedTrackPaymentFinished;
     * starts false and lives only in this instance.
     */
    private var needTrackPaymentFinished = false
    /**
     * Backed by its own single-thread executor, created with this repository and used only to
     * subscribe the polling stream.
     */
    private val schedulerSingleThread: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    override fun addOrder(
        data: FuelOrderParams,
        activePaymentDetails: ActivePaymentDetails,
        promotions: Promotions,
        payByBonuses: Boolean
    ): Single<AddOrderModel> {
        // orderType "liter" sets only liters and "money" sets only money; any other type leaves
        // both null in QuantityBody.
        val liters = if (data.orderType == "liter") data.liters else null
        val money = if (data.orderType == "money") data.fullPrice else null
        // Payment type "ck" is sent to the server as "taxi"; every other type passes through
        // unchanged.
        val paymentType = if (activePaymentDetails.type == "ck") {
            "taxi"
        } else {
            activePaymentDetails.type
        }
        // A fresh random guid per call, so two calls with identical params still send different
        // guids.
        val guid = UUID.randomUUID().toString()
        // Taxi payments and orders with an empty promotion id use addOrderWithBonusesByBonuses
        // with an empty promotion list, whatever payByBonuses says. For example, type "ck" with
        // promotion id "p1" lands here as "taxi" and the promotion is not sent.
        if (paymentType == "taxi" || promotions.id.isEmpty()) {
            // In every branch orderId is sent only when non-blank; for sberPay paymentId is null,
            // otherwise it is the binding id.
            return authenticatedSingleApi(
                api.addOrderWithBonusesByBonuses(
                    OrderParamsWithBonusesByBonusesBody(
                        guid = guid,
                        orderId = data.idOrder?.takeIf(String::isNotBlank),
                        idGasStation = data.idGasStation,
                        numberColumn = data.numberColumn,
                        idFuel = data.idFuel,
                        qty = QuantityBody(money, liters),
                        paymentType = paymentType,
                        paymentId = if (paymentType == "sberPay") null else activePaymentDetails.bindingId,
                        promotions = listOf()
                    )
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            )
        } else {
            // With a promotion and a non-taxi type, only sberPay and card look at payByBonuses;
            // all other types ignore it.
            return when (paymentType) {
                "sberPay", "card" -> {
                    // Not spending bonuses: the promotion goes out as a PromotionId built from its
                    // id alone, through addOrderWithBonuses.
                    if (!payByBonuses) {
                        authenticatedSingleApi(
                            api.addOrderWithBonuses(
                                OrderParamsWithBonusesButNotUsingItBody(
                                    guid = guid,
                                    orderId = data.idOrder?.takeIf(String::isNotBlank),
                                    idGasStation = data.idGasStation,
                                    numberColumn = data.numberColumn,
                                    idFuel = data.idFuel,
                                    qty = QuantityBody(money, liters),
                                    paymentType = paymentType,
                                    paymentId = if (paymentType == "sberPay") null else activePaymentDetails.bindingId,
                                    promotions = listOf(PromotionId(promotions.id))
                                )
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        )
                    } else {
                        // Spending bonuses: the whole Promotions object goes in the list, through
                        // addOrderWithBonusesByBonuses.
                        authenticatedSingleApi(
                            api.addOrderWithBonusesByBonuses(
                                OrderParamsWithBonusesByBonusesBody(
                                    guid = guid,
                                    orderId = data.idOrder?.takeIf(String::isNotBlank),
                                    idGasStation = data.idGasStation,
                                    numberColumn = data.numberColumn,
                                    idFuel = data.idFuel,
                                    qty = QuantityBody(money, liters),
                                    paymentType = paymentType,
                                    paymentId = if (paymentType == "sberPay") null else activePaymentDetails.bindingId,
                                    promotions = listOf(promotions)
                                )
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        )
                    }
                }
                else -> {
                    // sberPay cannot reach this branch, so paymentId is always the binding id; the
                    // no-bonus request shape is reused.
                    authenticatedSingleApi(
                        api.addOrderWithBonuses(
                            OrderParamsWithBonusesButNotUsingItBody(
                                guid = guid,
                                orderId = data.idOrder?.takeIf(String::isNotBlank),
                                idGasStation = data.idGasStation,
                                numberColumn = data.numberColumn,
                                idFuel = data.idFuel,
                                qty = QuantityBody(money, liters),
                                paymentType = paymentType,
                                paymentId = activePaymentDetails.bindingId,
                                promotions = listOf(PromotionId(promotions.id))
                            )
                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    )
                }
            }
        }
    }

    /**
     * Passes orderId, status and merchantError positionally to ResolveSberPaymentBody, unchanged.
     */
    override fun resolveSberPayment(orderId: String, status: String, merchantError: String): Completable {
        return authenticatedCompletableApi(
            api.resolveSberPayment(
                ResolveSberPaymentBody(
                    orderId,
                    status,
                    merchantError
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        )
    }

    /**
     * idOrder goes to api.getOrder as a bare string, not wrapped in a body object.
     */
    override fun getOrder(idOrder: String): Single<GetOrderModel> {
        return authenticatedSingleApi(
            api.getOrder(idOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }

    /**
     * Each tick calls getOrderStatus, so each poll is a fresh request mapped to OrderDetails, and
     * flatMapSingle lets polls overlap if one takes longer than 2 s. retry resubscribes to the
     * whole interval after any error, restarting the 2 s delay. That way errors from the inner
     * stream never reach the authenticated wrapper, and the stream ends only when disposed.
     */
    override fun getOrderStatusWithInterval(idOrder: String): Observable<OrderDetails> {
        return authenticatedObservableApi(Observable.interval(PERIOD_REQUEST_ORDER_DATA, TimeUnit.MILLISECONDS)
            .flatMapSingle { getOrderStatus(idOrder) }
            .retry())
            .subscribeOn(schedulerSingleThread)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun cancelRefuelingProcess(idOrder: String): Completable {
        return authenticatedCompletableApi(
            api.cancelOrder(CancelOrderBody(id = idOrder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }

    override fun needTrackPaymentFinished(): Boolean = this.needTrackPaymentFinished

    override fun setNeedTrackPaymentFinished(needTrack: Boolean) {
        this.needTrackPaymentFinished = needTrack
    }

    /**
     * rate is forwarded as given; no range check happens here.
     */
    override fun sendReview(id: String, comment: String, rate: Int): Completable {
        return authenticatedCompletableApi(
            api.putOrderReview(OrderReviewBody(id, comment, rate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }

    /**
     * Not wrapped by authenticatedSingleApi. The map to OrderDetails comes after observeOn, so it
     * runs on the main thread. The polling stream reuses this method on every tick.
     */
    override fun getOrderStatus(orderId: String): Single<OrderDetails> {
        return api.getOrderStatus(OrderStatusBody(orderId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(OrderStatusModel::toDomain)
    }

    /**
     * Sends an empty JSON object as the body and maps each ActiveOrderModel to ActiveOrder on the
     * main thread; an empty response gives an empty list.
     */
    override fun getActiveOrders(): Single<List<ActiveOrder>> {
        return api.getActiveOrders(JsonObject())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { list -> list.map(ActiveOrderModel::toDomain) }
    }
}
