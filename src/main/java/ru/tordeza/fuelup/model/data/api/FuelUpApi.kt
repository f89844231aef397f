/*
 * Declares the app's HTTP contract as a Retrofit service interface. Each method maps to one
 * relative endpoint path, and Retrofit generates an implementation that serializes the annotated
 * @Body, @Query and @Header arguments and parses the reply into the declared model type. Most
 * methods return RxJava Single or Completable, which are cold: no request goes out until a caller
 * subscribes, and each new subscription sends the request again. The last two methods are suspend
 * functions instead and must be called from a coroutine. Several endpoints are shared by methods
 * that differ only in body type, so the server tells the cases apart by the JSON it receives.
 */
package ru.tordeza.fuelup.model.data.api

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

import ru.tordeza.fuelup.core.fcm.api.PushTokenBody
import ru.tordeza.fuelup.model.data.api.models.request.AddBonusCardBody
import ru.tordeza.fuelup.model.data.api.models.request.AddLoyaltyBody
import ru.tordeza.fuelup.model.data.api.models.request.AuthLoginBody
import ru.tordeza.fuelup.model.data.api.models.request.AuthRefreshTokenBody
import ru.tordeza.fuelup.model.data.api.models.request.AuthSberBody
import ru.tordeza.fuelup.model.data.api.models.request.AuthSendCodeBody
import ru.tordeza.fuelup.model.data.api.models.request.BankCardBody
import ru.tordeza.fuelup.model.data.api.models.request.BoundsPostBody
import ru.tordeza.fuelup.model.data.api.models.request.CancelOrderBody
import ru.tordeza.fuelup.model.data.api.models.request.CheckBindingBody
import ru.tordeza.fuelup.model.data.api.models.request.ChequeDataBody
import ru.tordeza.fuelup.model.data.api.models.request.ConfirmLoyaltyBody
import ru.tordeza.fuelup.model.data.api.models.request.CoordinatesBody
import ru.tordeza.fuelup.model.data.api.models.request.DeleteBonusCardBody
import ru.tordeza.fuelup.model.data.api.models.request.EmailBody
import ru.tordeza.fuelup.model.data.api.models.request.FullTankBody
import ru.tordeza.fuelup.model.data.api.models.request.LocationBody
import ru.tordeza.fuelup.model.data.api.models.request.LoyaltyIdBody
import ru.tordeza.fuelup.model.data.api.models.request.NewsGetBody
import ru.tordeza.fuelup.model.data.api.models.request.NewsReadBody
import ru.tordeza.fuelup.model.data.api.models.request.OrderInfoBody
import ru.tordeza.fuelup.model.data.api.models.request.OrderParamsWithBonusesButNotUsingItBody
import ru.tordeza.fuelup.model.data.api.models.request.OrderParamsWithBonusesByBonusesBody
import ru.tordeza.fuelup.model.data.api.models.request.OrderReviewBody
import ru.tordeza.fuelup.model.data.api.models.request.OrderStatusBody
import ru.tordeza.fuelup.model.data.api.models.request.OrdersListBody
import ru.tordeza.fuelup.model.data.api.models.request.PartnerBindingBody
import ru.tordeza.fuelup.model.data.api.models.request.RegisterSberSpasiboBody
import ru.tordeza.fuelup.model.data.api.models.request.ResolveSberPaymentBody
import ru.tordeza.fuelup.model.data.api.models.request.SearchBody
import ru.tordeza.fuelup.model.data.api.models.request.StationInfoBody
import ru.tordeza.fuelup.model.data.api.models.response.ActiveOrderModel
import ru.tordeza.fuelup.model.data.api.models.response.AddOrderModel
import ru.tordeza.fuelup.model.data.api.models.response.AuthLoginTokenModel
import ru.tordeza.fuelup.model.data.api.models.response.AuthRefreshTokenModel
import ru.tordeza.fuelup.model.data.api.models.response.BindBankCardModel
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderBonusesModel
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderBonusesResponseModel
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderModel
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderResponseModel
import ru.tordeza.fuelup.model.data.api.models.response.CheckBindingModel
import ru.tordeza.fuelup.model.data.api.models.response.CheckPumpPostModel
import ru.tordeza.fuelup.model.data.api.models.response.FaqModel
import ru.tordeza.fuelup.model.data.api.models.response.FuelDetailsModel
import ru.tordeza.fuelup.model.data.api.models.response.FullFiltersInfoModel
import ru.tordeza.fuelup.model.data.api.models.response.LoyaltyListModel
import ru.tordeza.fuelup.model.data.api.models.response.LoyaltyModel
import ru.tordeza.fuelup.model.data.api.models.response.NewsItemModel
import ru.tordeza.fuelup.model.data.api.models.response.NonceModel
import ru.tordeza.fuelup.model.data.api.models.response.OrdersHistoryWStatsModel
import ru.tordeza.fuelup.model.data.api.models.response.PartnerBindingModel
import ru.tordeza.fuelup.model.data.api.models.response.PaymentMethodItemModel
import ru.tordeza.fuelup.model.data.api.models.response.PaymentModel
import ru.tordeza.fuelup.model.data.api.models.response.PriceWithDiscountModel
import ru.tordeza.fuelup.model.data.api.models.response.PromotionModel
import ru.tordeza.fuelup.model.data.api.models.response.PromotionsBalanceModel
import ru.tordeza.fuelup.model.data.api.models.response.PumpStatusModel
import ru.tordeza.fuelup.model.data.api.models.response.RegisterSberSpasiboModel
import ru.tordeza.fuelup.model.data.api.models.response.RemoteProfileModel
import ru.tordeza.fuelup.model.data.api.models.response.SelectedFilterInfoModel
import ru.tordeza.fuelup.model.data.api.models.response.TokenModel
import ru.tordeza.fuelup.model.data.api.models.response.fuel_company.FuelCompanyModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.GasStationModel
import ru.tordeza.fuelup.model.data.api.models.response.get_order.GetOrderModel
import ru.tordeza.fuelup.model.data.api.models.response.order_status.OrderStatusModel
import ru.tordeza.fuelup.model.data.api.models.response.payment_methods.PaymentMethodsDataModel
import ru.tordeza.fuelup.model.data.api.models.response.station.StationModel

/**
 * Paths have no leading slash, so they resolve under the path of the Retrofit base URL rather than
 * the host root; adding a leading slash to one would drop that prefix. For a Single, an HTTP error
 * status arrives as onError with an HttpException. A Completable completes only on a successful
 * status, ignores any body, and otherwise errors.
 */
interface FuelUpApi {

    // Получение токена для авторизации
    @GET("auth/hello")
    fun getTokenForAuthorization(): Single<AuthLoginTokenModel>

    /**
     * Takes no arguments and delivers the full list as one emission; an empty list is a normal
     * value, not an error.
     */
    @GET("promotions/list")
    fun promotionsList(): Single<List<PromotionModel>>

    /**
     * loyaltyId is added as a URL query parameter and percent-encoded by Retrofit. Because the
     * type is a non-null String, the parameter is always present.
     */
    @GET("promotions/balance-from-cache")
    fun sberSpasiboBalance(@Query("loyaltyId") loyaltyId: String) : Single<PromotionsBalanceModel>

    // Авторизация по номеру телефона
    @POST("auth/login")
    fun login(@Body body: AuthLoginBody): Single<AuthRefreshTokenModel>

    // Отправка кода на номер телефона
    @POST("auth/send_code")
    fun sendCode(@Body body: AuthSendCodeBody): Completable

    // Обновление токена
    @POST("auth/refresh_tokens")
    fun refreshToken(@Body body: AuthRefreshTokenBody): Single<AuthRefreshTokenModel>

    // Проверка привязки карт
    @POST("cards/check_binding")
    fun checkBinding(
        @Body body: CheckBindingBody
    ): Single<CheckBindingModel>

    // Отвязка карты
    @POST("cards/unbind")
    fun deleteCard(
        @Body body: BankCardBody
    ): Completable

    // Привязка новой карты
    @POST("cards/bind")
    fun addCard(
        @Body body: JsonObject
    ): Single<BindBankCardModel>

    /**
     * Returns a PartnerBindingModel, while addCard takes a raw JsonObject and returns
     * BindBankCardModel, so the two binding calls have separate request and response shapes.
     */
    @POST("cards/bind_partner")
    fun bindPartner(
        @Body body: PartnerBindingBody
    ): Single<PartnerBindingModel>

    /**
     * Takes the same BankCardBody as deleteCard and putActiveCard, so one body model identifies a
     * card for unbinding a partner, unbinding a card and choosing the active card.
     */
    @POST("cards/unbind_partner")
    fun unbindPartner(
        @Body body: BankCardBody
    ): Completable

    /**
     * Uses HTTP PUT on "card/active", with singular "card" unlike the "cards/..." paths above. The
     * Completable reports only whether the status was successful.
     */
    @PUT("card/active")
    fun putActiveCard(
        @Body body: BankCardBody
    ): Completable

    // Получение списка методов оплаты
    @POST("cards/pm_list")
    fun getPaymentsMethodsList(
        @Body body: JsonObject
    ): Single<List<PaymentMethodItemModel>>

    // Получение профиля
    @POST("profile/get")
    fun getProfile(
        @Body body: JsonObject
    ): Single<RemoteProfileModel>

    /**
     * Sent as POST despite the put prefix in the name; a successful call returns no data.
     */
    @POST("profile/email")
    fun putEmail(
        @Body body: EmailBody
    ): Completable

    /**
     * Like putEmail, this is a POST whose result is only success or failure; CoordinatesBody is
     * serialized as the request body.
     */
    @POST("profile/coordinates")
    fun putCoordinates(
        @Body body: CoordinatesBody
    ): Completable

    // Получение бака
    @POST("profile/get_tank")
    fun getFullTank(
        @Body body: JsonObject
    ): Single<FullTankBody>

    // Установка полного бака
    @POST("profile/set_tank")
    fun setFullTank(
        @Body body: FullTankBody
    ): Completable

    /**
     * The body type comes from the push-notification package rather than the request models. It is
     * still sent the same way, as a POST body with no response payload.
     */
    @POST("profile/push_token")
    fun putPushToken(
        @Body body: PushTokenBody
    ): Completable

    // Сохраняет настройки отправки чеков
    @POST("profile/set_send_cheque")
    fun setSendCheque(
        @Body body: ChequeDataBody
    ): Completable

    // Получить настройки отправки чеков
    @POST("profile/get_send_cheque")
    fun getSendCheque(
        @Body body: JsonObject
    ): Single<ChequeDataBody>

    // Получение списка САЗов по локации
    @POST("stations/list")
    fun getStationsByLocation(
        @Body location: LocationBody
    ): Single<List<StationModel>>

    // Получение списка АЗС по границам области
    @POST("stations/list")
    fun getStationsByBounds(
        @Body boundsModel: BoundsPostBody
    ): Single<List<StationModel>>

    // Поиск АЗС
    @POST("stations/list")
    fun searchGasStations(
        @Body searchModel: SearchBody
    ): Single<List<StationModel>>

    // Получение списка новостей
    @POST("news/list")
    fun getNewsList(
        @Body body: JsonObject
    ): Single<List<NewsItemModel>>

    /**
     * It fetches by NewsGetBody, but the reply is parsed as a list, so callers must handle an
     * empty list or take the first element themselves.
     */
    @POST("news/get")
    fun getOneNew(@Body body: NewsGetBody): Single<List<NewsItemModel>>

    /**
     * Получение информации об АЗС (описание, словарь цен, удобства)
     * */
    @POST("stations/info")
    fun getGasStation(
        @Body stationInfoRequestJson: StationInfoBody
    ): Single<GasStationModel>

    /**
     * Получение словаря цен
     * */
    @POST("stations/price")
    fun getPrices(
        @Body stationInfoRequestJson: StationInfoBody
    ): Single<HashMap<String, List<PriceWithDiscountModel>>>

    /**
     * Пометить новость как прочитанные
     * */
    @POST("news/read")
    fun readNews(
        @Body body: NewsReadBody
    ): Completable

    // Получение списка фильтров для САЗОВ
    @POST("stations/list_filters")
    fun getFiltersList(
        @Body body: JsonObject
    ): Single<FullFiltersInfoModel>

    // Сохранение фильтров для САЗОВ
    @POST("stations/save_filters")
    fun saveFilters(
        @Body selectedFilters: SelectedFilterInfoModel
    ): Single<SelectedFilterInfoModel>

    /**
     * Takes a raw JsonObject built by the caller, so no request model checks the field names sent
     * here.
     */
    @POST("stations/fuels")
    fun getFuels(
        @Body body: JsonObject
    ): Single<List<FuelDetailsModel>>

    /**
     * Shares OrdersListBody with getPaymentHistoryListStats. This variant yields a bare list of
     * PaymentModel, while the listwstats endpoint returns OrdersHistoryWStatsModel.
     */
    @POST("orders/list")
    fun getPaymentHistory(
        @Body body: OrdersListBody
    ): Single<List<PaymentModel>>

    /**
     * Uses the same request body as getPaymentHistory, but the reply is parsed into
     * OrdersHistoryWStatsModel, a single object rather than a list.
     */
    @POST("orders/listwstats")
    fun getPaymentHistoryListStats(
        @Body body: OrdersListBody
    ): Single<OrdersHistoryWStatsModel>

    /**
     * Returns a list, so zero, one or several active orders are all valid successful results.
     */
    @POST("orders/get_active")
    fun getActiveOrders(
        @Body body: JsonObject
    ): Single<List<ActiveOrderModel>>

    /**
     * Parsed into PaymentModel, the same element type as getPaymentHistory, so an order fetched
     * here can be handled like an item of the history list.
     */
    @POST("orders/info")
    fun getOrdersInfo(
        @Body body: OrderInfoBody
    ): Single<PaymentModel>

    /**
     * Returns one OrderStatusModel per subscription. To observe a later status, the caller must
     * call again, because each subscription sends a fresh request.
     */
    @POST("orders/status")
    fun getOrderStatus(
        @Body body: OrderStatusBody
    ): Single<OrderStatusModel>

    // Получение списка методов оплаты
    @POST("cards/list")
    fun getPaymentMethods(
        @Body body: JsonObject,
        @Query("stationId") stationId: String?
    ): Single<PaymentMethodsDataModel>

    /**
     * Shares "orders/create" with addOrderWithBonusesByBonuses. Only the serialized body type
     * differs, so the method chosen decides which fields the server receives.
     */
    @POST("orders/create")
    fun addOrderWithBonuses(
        @Body body: OrderParamsWithBonusesButNotUsingItBody
    ): Single<AddOrderModel>

    /**
     * Same endpoint and response type as addOrderWithBonuses, but with
     * OrderParamsWithBonusesByBonusesBody as the body.
     */
    @POST("orders/create")
    fun addOrderWithBonusesByBonuses(
        @Body body: OrderParamsWithBonusesByBonusesBody
    ): Single<AddOrderModel>

    /**
     * Shares "orders/calculation" with calculatePriceWithBonuses. The method chosen fixes both the
     * request model sent and the response model Retrofit parses into.
     */
    @POST("orders/calculation")
    fun calculatePriceWithoutBonuses(
        @Body model: CalculateOrderModel
    ): Single<CalculateOrderResponseModel>

    /**
     * Same path as calculatePriceWithoutBonuses, but the reply is parsed into
     * CalculateOrderBonusesResponseModel, so the two calls read differently shaped JSON from one
     * path.
     */
    @POST("orders/calculation")
    fun calculatePriceWithBonuses(
        @Body model: CalculateOrderBonusesModel
    ): Single<CalculateOrderBonusesResponseModel>

    // Получение списка топливных компаний
    @GET("companies")
    fun getFuelCompanies(): Single<List<FuelCompanyModel>>

    /**
     * Paired with deleteBonusCard on the same "profile/card" path; only the HTTP method separates
     * adding from deleting.
     */
    @PUT("profile/card")
    fun putBonusCard(
        @Body body: AddBonusCardBody
    ): Completable

    @HTTP(method = "DELETE", path = "profile/card", hasBody = true)
    fun deleteBonusCard(
        @Body body: DeleteBonusCardBody
    ): Completable

    /**
     * A successful status completes with no data; any error status or network failure ends in
     * onError.
     */
    @POST("orders/cancel")
    fun cancelOrder(
        @Body body: CancelOrderBody
    ): Completable

    /**
     * A plain GET with no query, body or header arguments.
     */
    @GET("faq")
    fun getFaqList(): Single<List<FaqModel>>

    /**
     * A POST whose outcome is only success or failure; nothing about the review is returned.
     */
    @POST("orders/review")
    fun putOrderReview(
        @Body body: OrderReviewBody
    ): Completable

    /**
     * The order id is sent as the "id" query parameter and percent-encoded by Retrofit. The
     * parameter is non-null, so it is always present.
     */
    @GET("order")
    fun getOrder(
        @Query("id") idOrder: String
    ): Single<GetOrderModel>

    /**
     * One of the few POSTs here that returns a model rather than Completable, so the registration
     * result reaches the caller.
     */
    @POST("promotions/register")
    fun registerSberSpasibo(
        @Body model: RegisterSberSpasiboBody
    ): Single<RegisterSberSpasiboModel>

    /**
     * Returns Completable, so the caller learns only whether the server accepted the body.
     */
    @POST("orders/resolve_payment")
    fun resolveSberPayment(
        @Body body: ResolveSberPaymentBody
    ): Completable

    /**
     * Because the model is wrapped in Response, an HTTP error status does not become onError. The
     * Single still succeeds, and the caller must check isSuccessful, read code() and treat body()
     * as possibly null. Network failures still arrive as errors.
     */
    @POST("stations/check_pump")
    fun checkPump(
        @Body checkPumpModel: CheckPumpPostModel
    ): Single<Response<PumpStatusModel>>

    // Получение списка доступных лояльностей
    @POST("loyalty/list")
    fun getLoyaltyList(
        @Body body: JsonObject
    ) : Single<LoyaltyListModel>

    // Получение детальной информации о лояльности
    @POST("loyalty/details")
    fun getLoyaltyDetails(
        @Body body: LoyaltyIdBody
    ) : Single<LoyaltyModel>

    /**
     * Returns Completable, so nothing about the connected loyalty comes back; getLoyaltyList or
     * getLoyaltyDetails must be called again to see it.
     */
    @POST("loyalty/connect")
    fun addLoyalty(
        @Body body: AddLoyaltyBody
    ) : Completable

    /**
     * Returns only success or failure. ConfirmLoyaltyBody is a separate model from AddLoyaltyBody,
     * so the two calls send different fields.
     */
    @POST("loyalty/confirm")
    fun confirmLoyalty(
        @Body body: ConfirmLoyaltyBody
    ) : Completable

    /**
     * Uses the same LoyaltyIdBody as getLoyaltyDetails, so one id model addresses a loyalty for
     * both lookup and disconnection.
     */
    @POST("loyalty/disconnect")
    fun deleteLoyalty(
        @Body body: LoyaltyIdBody
    ) : Completable

    @POST("s/nonce")
    suspend fun getNonceSBER(
    ): Response<NonceModel>

    /**
     * sessionId is sent as the "session_id" request header, and its non-null type means the header
     * is always included. Error statuses come back inside the Response, as with getNonceSBER.
     */
    @POST("s/authcode")
    suspend fun authCodeSBER(
        @Body body: AuthSberBody,
        @Header("session_id") sessionId: String
    ): Response<TokenModel>
}
