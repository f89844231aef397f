/*
 * Caches station fuel data fetched through the API and turns it into FuelType values for callers.
 * getFuels fills a map of fuels by id, and getPrices replaces a single pair of station id and
 * price table keyed by payment key. getFuelTypeWithDiscount and getFuelType read these caches
 * synchronously, so they return null until the matching load has finished. Network streams run on
 * the io scheduler, deliver on the Android main thread and pass through the base class's
 * authenticated wrappers. The externally set allowed-fuels list only marks results as allowed and
 * never removes them.
 */
package ru.tordeza.fuelup.model.repository.station

import android.text.TextUtils
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.api.BaseApiServer
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.api.models.request.StationInfoBody
import ru.tordeza.fuelup.model.data.api.models.response.CheckPumpPostModel
import ru.tordeza.fuelup.model.data.api.models.response.FuelDetailsModel
import ru.tordeza.fuelup.model.data.api.models.response.FullFiltersInfoModel
import ru.tordeza.fuelup.model.data.api.models.response.PriceWithDiscountModel
import ru.tordeza.fuelup.model.data.api.models.response.PumpStatusModel
import ru.tordeza.fuelup.model.data.api.models.response.SelectedFilterInfoModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.toDomain
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.entity.filters.FiltersItemDetailsEntity
import ru.tordeza.fuelup.model.entity.filters.FullFiltersInfoEntity
import ru.tordeza.fuelup.model.entity.filters.SelectedFilterInfoEntity
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.gas_station.GasStation
import ru.tordeza.fuelup.model.entity.price.PriceWithDiscount
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.entity.settings.SettingsData

class StationRepositoryImpl(
    private val fuelUpApi: FuelUpApi,
    private val settingsDataProvider: SettingsData,
    val localProfile: LocalProfile,
    authProvider: AuthProvider,
    resourceManager: ResourceManager,
    analyticsTracker: IAnalyticsTracker
) : BaseApiServer(authProvider, resourceManager, analyticsTracker),
    StationRepository {

    //Используется для пометки доступного топлива
    private var allowedFuels: List<Int>? = null

    /**
     * A null list means no restriction, because every isAllowed check falls back to true.
     */
    override fun setAllowedFuels(allowedFuels: List<Int>?) {
        this.allowedFuels = allowedFuels
    }
    /**
     * Fuel catalogue keyed by fuel id; fillFuels replaces it with a new map instead of clearing
     * it, and it stays empty until getFuels has completed once.
     */
    private var fuels: MutableMap<Int, FuelType> = HashMap()
    /**
     * Volatile because the getPrices stream writes this pair before observeOn moves delivery to
     * the main thread, while the getters may run elsewhere; the station id and its table are
     * swapped as one reference.
     */
    @Volatile
    private var fuelsWithDiscount: Pair<String, MutableMap<String, List<PriceWithDiscount>>> =
        Pair("", LinkedHashMap())

    /**
     * The domain mapping sits after observeOn, so it runs on the main thread; doOnError only
     * prints the error, which still reaches the subscriber.
     */
    override fun getStation(id: String): Single<GasStation> {
        return fuelUpApi.getGasStation(StationInfoBody(id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { gasStationJson ->
                gasStationJson.toDomain()
            }
            .doOnError { throwable -> throwable.printStackTrace() }
            .authenticatedSingleApi()
    }

    /**
     * The fuel map is filled inside flatMapCompletable, so it is updated before the Completable
     * completes.
     */
    override fun getFuels(): Completable =
        fuelUpApi
            .getFuels(JsonObject())
            .flatMapCompletable { fuelsList -> fillFuels(fuelsList) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedCompletableApi()

    /**
     * Prices are cached for one station at a time, and each successful call replaces the previous
     * station's table.
     */
    override fun getPrices(stationId: String): Completable =
        fuelUpApi
            .getPrices(StationInfoBody(stationId))
            .flatMapCompletable { priceWithDiscountJson ->
                fillPricesWithDiscount(
                    stationId,
                    priceWithDiscountJson
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedCompletableApi()

    /**
     * Resolves the payment key in this order: the active binding id, then DEFAULT_PAYMENT_KEY when
     * that id is missing or empty, then a fixed partner key that overrides both for two payment
     * types.
     */
    override fun getFuelTypeWithDiscount(stationId: String, fuelId: Int, price: Float): FuelType? {
        var paymentKey = localProfile.activePaymentDetails?.bindingId ?: ""
        paymentKey = if (!TextUtils.isEmpty(paymentKey)) paymentKey else DEFAULT_PAYMENT_KEY

        val isIndividualPartner =
            localProfile.activePaymentDetails?.type == "card" ||
                localProfile.activePaymentDetails?.type == "sberPay"

        if (isIndividualPartner) {
            //Если пользователь выбрал в "способах оплаты" карту или СберПей, то скидка ему только за карту
            paymentKey = "individualPartner"
        }
        // A fuel missing from the catalogue gives null even if the price table lists it.
        val fuel = getFuelType(fuelId, price) ?: return null
        // Prices cached for another station give null rather than undiscounted data, so getPrices
        // must have loaded this stationId.
        return if (stationId == fuelsWithDiscount.first) {
            // Only a real binding id is matched against table keys; the partner and default keys
            // are looked up directly, and a binding with no matching key falls back to the default
            // prices.
            if (paymentKey.isNotEmpty() && paymentKey != DEFAULT_PAYMENT_KEY && !isIndividualPartner) {
                //Ключ скидки совпадает с первыми 36 символами биндинга
                paymentKey = fuelsWithDiscount.second.keys.firstOrNull { paymentKey.take(36) == it } ?: DEFAULT_PAYMENT_KEY
            }
            // Two-level fallback: the chosen key's list, then the default list, then an empty
            // list, and an empty list makes the result null.
            val prices =
                fuelsWithDiscount.second[paymentKey] ?: fuelsWithDiscount.second[DEFAULT_PAYMENT_KEY] ?: listOf()

            // If a fuel id appears twice in the list, lastOrNull makes the later entry win. Name,
            // price, discount and type come from the price entry, while id and code come from the
            // catalogue.
            prices.lastOrNull { priceWithDiscount -> priceWithDiscount.fuelId == fuelId }?.let {
                val isAllowed = allowedFuels?.contains(fuel.id) ?: true

                FuelType(
                    name = it.name,
                    id = fuel.id,
                    price = it.price,
                    code = fuel.code,
                    discount = it.discount,
                    discountedPrice = it.discountedPrice,
                    fuelType = it.fuelType,
                    ename = it.ename,
                    isAllowed = isAllowed,
                    isUnavailable = false
                )

            }
        } else {
            null
        }
    }

    /**
     * Builds a new FuelType from the catalogue entry using the caller's price instead of the
     * stored 0f, carrying the group fields and passing no discount fields.
     */
    override fun getFuelType(fuelId: Int, price: Float): FuelType? {
        val fuel = fuels[fuelId] ?: return null
        // Recomputed on every call, so a later setAllowedFuels takes effect without reloading
        // fuels.
        val isAllowed = allowedFuels?.contains(fuel.id) ?: true
        return FuelType(
            fuel.name,
            fuel.id,
            price,
            fuel.code,
            groupId = fuel.groupId,
            groupName = fuel.groupName,
            isAllowed = isAllowed,
            isUnavailable = false
        )
    }

    override fun fuelsIsEmpty() = fuels.isEmpty()

    /**
     * Because the map is a new instance, fuels absent from the response disappear, and a duplicate
     * id keeps the last entry. The Completable completes at once because the work is synchronous.
     */
    private fun fillFuels(fuelsList: List<FuelDetailsModel>): Completable {
        fuels = mutableMapOf()
        for (fuelJson in fuelsList) {
            fuels[fuelJson.id] = fuelJson.convertToFuelType()
        }
        return Completable.complete()
    }

    /**
     * The catalogue stores price as 0f because getFuelType supplies the price; a null group id
     * becomes 0 and a null group name becomes an empty string.
     */
    private fun FuelDetailsModel.convertToFuelType(): FuelType {
        return FuelType(
            name = name,
            id = id,
            price = 0f,
            code = code,
            groupId = groupId ?: 0,
            groupName = groupName.orEmpty(),
            isAllowed = allowedFuels?.contains(groupId) ?: true,
            isUnavailable = false
        )
    }

    /**
     * A null list for a payment key becomes an empty list, so the key still exists.
     * getFuelTypeWithDiscount then finds that empty list instead of falling back to the default
     * prices and returns null for that key.
     */
    private fun fillPricesWithDiscount(
        stationId: String,
        mapPriceWithDiscountJson: Map<String, List<PriceWithDiscountModel>?>
    ): Completable {
        // The previous station's map is left untouched; the new pair replaces it.
        val fuels: MutableMap<String, List<PriceWithDiscount>> = mutableMapOf()
        mapPriceWithDiscountJson.forEach { (key, value) ->
            val pricesWithDiscount = mutableListOf<PriceWithDiscount>()
            value?.forEach {
                val priceWithDiscount = it.convertToPriceWithDiscount()
                pricesWithDiscount.add(priceWithDiscount)
            }
            fuels[key] = pricesWithDiscount
        }
        // The id and the table are published in one assignment, so readers see a matching pair.
        fuelsWithDiscount = Pair(stationId, fuels)
        return Completable.complete()
    }

    /**
     * Returns false at the first catalogue entry whose id is missing from the saved group ids; an
     * empty catalogue gives true.
     */
    private fun isAllFiltersSelected(): Boolean {
        settingsDataProvider.selectedFiltersGroupsIds.let { ids ->
            fuels.values.forEach { filter ->
                if (!ids.contains(filter.id)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Null text fields become empty strings, and numeric fields are copied as they are.
     */
    private fun PriceWithDiscountModel.convertToPriceWithDiscount() = PriceWithDiscount(
        fuelId,
        price,
        discount,
        discountedPrice,
        typeFuel.orEmpty(),
        name.orEmpty(),
        ename.orEmpty()
    )


    /**
     * Unlike getStation, the conversion sits before observeOn, so it does not run on the main
     * thread.
     */
    override fun getFiltersList(): Single<FullFiltersInfoEntity> {
        return fuelUpApi
            .getFiltersList(JsonObject())
            .subscribeOn(Schedulers.io())
            .map { fullFiltersInfoJson ->
                convertedFullFiltersInfo(fullFiltersInfoJson)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedSingleApi()
    }

    /**
     * An item is marked selected when its id is among the response's selected group ids; index
     * records its position in the server's list alongside the server-provided order.
     */
    private fun convertedFiltersDetails(fullFiltersInfoJson: FullFiltersInfoModel): List<FiltersItemDetailsEntity> {
        val selectedFiltersGroupsIds = fullFiltersInfoJson.selectedFilters.groups
        return fullFiltersInfoJson.filterDetailsItems.mapIndexed { index, filtersItemDetails ->
            FiltersItemDetailsEntity(
                filtersItemDetails.id,
                filtersItemDetails.name,
                filtersItemDetails.order,
                selectedFiltersGroupsIds.contains(filtersItemDetails.id),
                index
            )
        }
    }

    /**
     * The selected fuel ids and group ids are both kept in the entity, while the per-item flags
     * use only the group ids.
     */
    private fun convertedFullFiltersInfo(fullFiltersInfoJson: FullFiltersInfoModel): FullFiltersInfoEntity {
        val selectedFilterEntity = with(fullFiltersInfoJson.selectedFilters) {
            SelectedFilterInfoEntity(fuels, groups)
        }

        return FullFiltersInfoEntity(
            filterDetailsItems = convertedFiltersDetails(fullFiltersInfoJson),
            selectedFilters = selectedFilterEntity
        )
    }

    /**
     * Emits the group ids returned by the server, not the list that was sent.
     */
    override fun saveFilters(selectedGroups: List<Int>): Single<List<Int>> {
        val filtersWrapper = SelectedFilterInfoModel(groups = selectedGroups)
        return fuelUpApi
            .saveFilters(filtersWrapper)
            .subscribeOn(Schedulers.io())
            .map { selectedFilterInfoModel ->
                selectedFilterInfoModel.groups
            }
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedSingleApi()
    }

    /**
     * Returns the raw Retrofit Response, so the caller must check the HTTP status and body itself.
     */
    override fun checkPump(checkPumpModel: CheckPumpPostModel): Single<Response<PumpStatusModel>> {
        return fuelUpApi
            .checkPump(checkPumpModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .authenticatedSingleApi()
    }

    companion object {
        /**
         * Price-table key used when neither a matched binding nor the partner key applies, and the
         * fallback for any missing key.
         */
        const val DEFAULT_PAYMENT_KEY = "default"
    }
}
