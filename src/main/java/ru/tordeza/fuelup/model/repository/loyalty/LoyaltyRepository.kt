/*
 * Contract for loyalty-program operations: listing, inspecting, linking, confirming and removing
 * programs, Sber Spasibo promotions, registration and balance, and order price calculation with or
 * without bonuses. Network-backed operations return Single when they produce data and Completable
 * when only success or failure matters. The Sber login and screen-shown flags are plain
 * synchronous getters and setters.
 */
package ru.tordeza.fuelup.model.repository.loyalty

import io.reactivex.Completable
import io.reactivex.Single
import ru.tordeza.fuelup.model.data.api.models.request.RegisterSberSpasiboBody
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderBonusesModel
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderBonusesResponseModel
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderModel
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderResponseModel
import ru.tordeza.fuelup.model.data.api.models.response.PromotionModel
import ru.tordeza.fuelup.model.data.api.models.response.RegisterSberSpasiboModel
import ru.tordeza.fuelup.model.entity.LoyaltyData
import ru.tordeza.fuelup.model.entity.loyalty.LoyaltyListData
import ru.tordeza.fuelup.model.entity.payment.PromotionsBalance
import ru.tordeza.fuelup.model.entity.type.AddLoyaltyType

interface LoyaltyRepository {
    fun getLoyaltyList(): Single<LoyaltyListData>
    fun getLoyaltyDetails(id: String): Single<LoyaltyData>
    fun addLoyalty(credentials: String, addLoyaltyType: AddLoyaltyType, loyaltyId: String): Completable
    fun deleteLoyalty(id: String): Completable
    fun confirmLoyalty(confirmationCode: String, loyaltyId: String): Completable
    fun getSberPromotionsList(): Single<List<PromotionModel>>
    fun registerSberSpasibo(model: RegisterSberSpasiboBody): Single<RegisterSberSpasiboModel>
    fun getSberBalance(loyaltyId: String): Single<PromotionsBalance>
    /**
     * These four flag accessors return their values directly with no Rx wrapper, so callers read
     * or write them without subscribing to anything.
     */
    fun isLoggedInWithSber(): Boolean
    fun setLoggedInWithSber(isSber: Boolean)
    fun isSberLoyaltyScreenShown(): Boolean
    fun setSberLoyaltyScreenShown(shown: Boolean)
    fun calculatePriceWithBonuses(model: CalculateOrderBonusesModel): Single<CalculateOrderBonusesResponseModel>
    fun calculatePriceWithoutBonuses(model: CalculateOrderModel): Single<CalculateOrderResponseModel>
}
