/*
 * Implements loyalty operations against the FuelUp API and keeps two Sber-related flags in
 * LocalProfile. Each network method follows the same pipeline: build the request, optionally
 * convert the response, subscribe on the IO scheduler, observe on the Android main thread, and
 * finish with BaseApiServer's authenticatedSingleApi or authenticatedCompletableApi. Loyalty
 * responses become LoyaltyData through one shared private mapper, which both the list call and the
 * details call use.
 */
package ru.tordeza.fuelup.model.repository.loyalty

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.api.BaseApiServer
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.api.models.request.AddLoyaltyBody
import ru.tordeza.fuelup.model.data.api.models.request.ConfirmLoyaltyBody
import ru.tordeza.fuelup.model.data.api.models.request.LoyaltyIdBody
import ru.tordeza.fuelup.model.data.api.models.request.RegisterSberSpasiboBody
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderBonusesModel
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderBonusesResponseModel
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderModel
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderResponseModel
import ru.tordeza.fuelup.model.data.api.models.response.LoyaltyModel
import ru.tordeza.fuelup.model.data.api.models.response.PromotionModel
import ru.tordeza.fuelup.model.data.api.models.response.RegisterSberSpasiboModel
import ru.tordeza.fuelup.model.data.api.models.response.toDomain
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.entity.LoyaltyData
import ru.tordeza.fuelup.model.entity.loyalty.LoyaltyListData
import ru.tordeza.fuelup.model.entity.payment.PromotionsBalance
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.entity.type.AddLoyaltyType

class LoyaltyRepositoryImpl(
    private val api: FuelUpApi,
    authProvider: AuthProvider,
    resourceManager: ResourceManager,
    analyticsTracker: IAnalyticsTracker,
    private val localProfile: LocalProfile
) : BaseApiServer(authProvider, resourceManager, analyticsTracker), LoyaltyRepository {

    override fun getLoyaltyList(): Single<LoyaltyListData> {
        // The list endpoint is called with an empty JSON object as its body. The map sits before
        // observeOn, so the conversion to LoyaltyData runs on the IO thread.
        return api.getLoyaltyList(JsonObject())
            .map {
                LoyaltyListData(
                    added = it.added?.map { entity -> loyaltyDataResponseToLoyaltyData(entity) },
                    available = it.available?.map { entity -> loyaltyDataResponseToLoyaltyData(entity) }
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedSingleApi()
    }

    override fun getLoyaltyDetails(id: String): Single<LoyaltyData> {
        // The id is wrapped in LoyaltyIdBody and sent as the request body, the same shape that
        // deleteLoyalty uses.
        return api.getLoyaltyDetails(body = LoyaltyIdBody(id))
            .map { loyaltyDataResponseToLoyaltyData(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedSingleApi()
    }

    override fun deleteLoyalty(id: String): Completable {
        return api.deleteLoyalty(body = LoyaltyIdBody(id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedCompletableApi()
    }

    override fun addLoyalty(credentials: String, addLoyaltyType: AddLoyaltyType, loyaltyId: String): Completable {
        // The enum is sent as its tag string, so the server sees the tag and not the enum name;
        // renaming a constant leaves the request unchanged, but changing a tag changes it.
        return api.addLoyalty(body = AddLoyaltyBody(credentials, addLoyaltyType.tag, loyaltyId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedCompletableApi()
    }

    override fun confirmLoyalty(confirmationCode: String, loyaltyId: String): Completable {
        return api.confirmLoyalty(body = ConfirmLoyaltyBody(confirmationCode, loyaltyId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedCompletableApi()
    }

    /**
     * LoyaltyData is built from positional arguments, so the order here must match its
     * constructor; swapping two String fields such as description and name would still compile and
     * would silently mislabel data.
     */
    private fun loyaltyDataResponseToLoyaltyData(entity: LoyaltyModel): LoyaltyData =
        entity.run {
            LoyaltyData(
                description,
                iconUrl,
                id,
                name,
                statusString,
                linkType.map { AddLoyaltyType.getValueFromString(it) },
                infoUrl
            )
        }

    override fun getSberPromotionsList(): Single<List<PromotionModel>> =
        api.promotionsList()
            .map { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedSingleApi()

    override fun registerSberSpasibo(model: RegisterSberSpasiboBody): Single<RegisterSberSpasiboModel> =
        api.registerSberSpasibo(model)
            .map { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedSingleApi()

    override fun getSberBalance(loyaltyId: String): Single<PromotionsBalance> =
        api.sberSpasiboBalance(loyaltyId)
            .map { it.toDomain() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedSingleApi()

    /**
     * The Sber flags are read from and written to LocalProfile with no network call, synchronously
     * on the caller's thread.
     */
    override fun isLoggedInWithSber(): Boolean = localProfile.isLoggedInWithSber

    override fun setLoggedInWithSber(isSber: Boolean) { localProfile.isLoggedInWithSber = isSber }

    override fun isSberLoyaltyScreenShown(): Boolean = localProfile.sberLoyaltyShown

    override fun setSberLoyaltyScreenShown(shown: Boolean) { localProfile.sberLoyaltyShown = shown }

    /**
     * The price calculations pass the model through and return the API response type as is, with
     * the same IO-to-main threading and authentication wrapper as the other calls.
     */
    override fun calculatePriceWithBonuses(model: CalculateOrderBonusesModel): Single<CalculateOrderBonusesResponseModel> =
        api.calculatePriceWithBonuses(model)
            .map { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedSingleApi()

    override fun calculatePriceWithoutBonuses(model: CalculateOrderModel): Single<CalculateOrderResponseModel> =
        api.calculatePriceWithoutBonuses(model)
            .map { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedSingleApi()
}
