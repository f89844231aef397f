/*
 * Implements BankCardRepository over FuelUpApi. Each method builds the request body, either an
 * empty JsonObject or an id wrapped in a body class. It sets the call to subscribe on the RxJava
 * io scheduler and deliver on the Android main thread. It then passes the stream to
 * authenticatedSingleApi or authenticatedCompletableApi inherited from BaseApiServer.
 */
package ru.tordeza.fuelup.model.repository.bankcard

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.api.BaseApiServer
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.api.models.request.BankCardBody
import ru.tordeza.fuelup.model.data.api.models.request.CheckBindingBody
import ru.tordeza.fuelup.model.data.api.models.request.PartnerBindingBody
import ru.tordeza.fuelup.model.data.api.models.response.BindBankCardModel
import ru.tordeza.fuelup.model.data.api.models.response.CheckBindingModel
import ru.tordeza.fuelup.model.data.api.models.response.PartnerBindingModel
import ru.tordeza.fuelup.model.data.api.models.response.PaymentMethodItemModel
import ru.tordeza.fuelup.model.data.api.models.response.payment_methods.BankCardDataModel
import ru.tordeza.fuelup.model.data.api.models.response.payment_methods.toDomain
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.entity.payment.PaymentMethodsData

/**
 * Keeps only the API client as a field; the other three dependencies go straight to BaseApiServer.
 */
class BankCardRepositoryImpl(
    private val api: FuelUpApi,
    authProvider: AuthProvider,
    resourceManager: ResourceManager,
    analyticsTracker: IAnalyticsTracker
) :
    BaseApiServer(authProvider, resourceManager, analyticsTracker), BankCardRepository {

    override fun getPaymentMethods(gasStationId: String?): Single<PaymentMethodsData> =
        authenticatedSingleApi(
            api.getPaymentMethods(
                JsonObject(),
                gasStationId
            )
                .map { it.toDomain() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).doOnError {
            // doOnError sits outside the authenticated wrapper, so it prints whatever error the
            // wrapper finally emits without swallowing it; subscribers still get onError.
            it.printStackTrace()
        }

    override fun addCard(): Single<BindBankCardModel> =
        authenticatedSingleApi(
            api.addCard(JsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )

    /**
     * Only bindingId is taken from the card model; its other fields are not sent.
     */
    override fun deleteCard(data: BankCardDataModel): Completable =
        authenticatedCompletableApi(
            api.deleteCard(BankCardBody(data.bindingId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )

    /**
     * Uses the same body shape as deleteCard, so only the endpoint decides whether the card is
     * removed or made active.
     */
    override fun makeActive(data: BankCardDataModel): Completable =
        authenticatedCompletableApi(
            api.putActiveCard(BankCardBody(data.bindingId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )

    override fun checkBinding(transactionId: String): Single<CheckBindingModel> =
        authenticatedSingleApi(
            api.checkBinding(CheckBindingBody(transactionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )

    override fun bindPartner(partnerId: String, walletId: String): Single<PartnerBindingModel> =
        authenticatedSingleApi(
            api.bindPartner(PartnerBindingBody(partnerId, walletId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )

    override fun getPaymentsMethodsList(): Single<List<PaymentMethodItemModel>> =
        authenticatedSingleApi(
            api.getPaymentsMethodsList(JsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )

    /**
     * Reuses BankCardBody, so a partner binding id travels in the same field as a card's
     * bindingId.
     */
    override fun unbindPartner(bindingId: String): Completable =
        authenticatedCompletableApi(
            api.unbindPartner(BankCardBody(bindingId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
}
