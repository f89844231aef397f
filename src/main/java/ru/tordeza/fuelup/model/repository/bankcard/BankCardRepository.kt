/*
 * Contract for bank card and payment method operations: listing methods, starting a card binding
 * and checking it by transaction id, deleting or activating a card, and binding or unbinding a
 * partner wallet. Queries return an RxJava Single with a model, while deleting, activating and
 * unbinding return a Completable that only signals completion or error.
 */
package ru.tordeza.fuelup.model.repository.bankcard

import io.reactivex.Completable
import io.reactivex.Single

import ru.tordeza.fuelup.model.data.api.models.response.BindBankCardModel
import ru.tordeza.fuelup.model.data.api.models.response.CheckBindingModel
import ru.tordeza.fuelup.model.data.api.models.response.PartnerBindingModel
import ru.tordeza.fuelup.model.data.api.models.response.PaymentMethodItemModel
import ru.tordeza.fuelup.model.data.api.models.response.payment_methods.BankCardDataModel
import ru.tordeza.fuelup.model.entity.payment.PaymentMethodsData

interface BankCardRepository {
    /**
     * gasStationId is nullable, so callers may request methods without a station.
     */
    fun getPaymentMethods(gasStationId: String?): Single<PaymentMethodsData>

    fun addCard(): Single<BindBankCardModel>

    fun deleteCard(data: BankCardDataModel): Completable

    fun makeActive(data: BankCardDataModel): Completable

    fun checkBinding(transactionId: String): Single<CheckBindingModel>

    fun bindPartner(partnerId: String, walletId: String): Single<PartnerBindingModel>

    fun getPaymentsMethodsList(): Single<List<PaymentMethodItemModel>>

    fun unbindPartner(bindinId: String): Completable
}
