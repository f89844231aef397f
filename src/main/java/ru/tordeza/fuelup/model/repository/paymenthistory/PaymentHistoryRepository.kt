/*
 * Declares the paged payment-history query and the single-order lookup, both returned as RxJava
 * Singles of PaymentModel.
 */
package ru.tordeza.fuelup.model.repository.paymenthistory

import io.reactivex.Single
import ru.tordeza.fuelup.model.data.api.models.response.PaymentModel

interface PaymentHistoryRepository {
    fun getPaymentHistory(limit: Int, lastItemId: String?): Single<List<PaymentModel>>
    fun getOrdersInfo(orderId: String): Single<PaymentModel>
}
