/*
 * Builds request bodies, calls FuelUpApi on the io scheduler and hands each resulting Single to
 * authenticatedSingleApi from BaseApiServer. Only the history request retries on failure. The
 * order lookup fails on its first error. Both Singles are cold, so each subscription sends a fresh
 * request.
 */
package ru.tordeza.fuelup.model.repository.paymenthistory

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.api.BaseApiServer
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.api.models.request.OrderInfoBody
import ru.tordeza.fuelup.model.data.api.models.request.OrdersListBody
import ru.tordeza.fuelup.model.data.api.models.response.PaymentModel
import ru.tordeza.fuelup.model.data.auth.AuthProvider

class PaymentHistoryRepositoryImpl(
    private val api: FuelUpApi,
    authProvider: AuthProvider,
    resourceManager: ResourceManager,
    analyticsTracker: IAnalyticsTracker
) : BaseApiServer(authProvider, resourceManager, analyticsTracker),
    PaymentHistoryRepository {

    override fun getPaymentHistory(limit: Int, lastItemId: String?): Single<List<PaymentModel>> {

        // limit and lastItemId go into the body unchanged, with no range or null check here.
        val base = OrdersListBody(limit, lastItemId)
        // A failure resubscribes after 2 seconds, twice at most; the third failure is passed
        // downstream (a 403 then renews the token).
        val single = api.getPaymentHistory(base)
            .retryWhen { errors -> errors.zipWith(Flowable.range(1, 3)) { e, n -> if (n < 3) n else throw e }.delay(2, TimeUnit.SECONDS) }
            .subscribeOn(Schedulers.io())
        // The retries sit inside the authenticated wrapper, so the wrapper sees an error only
        // after all three attempts have failed.
        return authenticatedSingleApi(single)
    }

    override fun getOrdersInfo(orderId: String): Single<PaymentModel> {
        // Unlike the history request, this has no retry.
        val single = api.getOrdersInfo(OrderInfoBody(orderId))
            .subscribeOn(Schedulers.io())
        return authenticatedSingleApi(single)
    }
}
