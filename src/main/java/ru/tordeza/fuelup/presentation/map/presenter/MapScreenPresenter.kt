/*
 * Moxy presenter for the map screen. It drives station markers from two sources: throttled
 * nearest-station queries on each location update, and debounced queries for the visible map
 * bounds. Both feed the shared synchronized `stations` set, which marker details, search results
 * and navigation all read. On first attach it loads active orders, news, profile settings and
 * loyalty status. Location updates start when permissions are granted and on `onResume`, and stop
 * in `onPause`. Result listeners are registered on the router under numeric codes and
 * "some_result", and `onDestroy` removes them.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import android.location.Location
import android.text.TextUtils
import com.github.terrakok.cicerone.ResultListenerHandler
import com.github.terrakok.cicerone.Screen
import io.reactivex.Single
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.ResultListener
import ru.tordeza.fuelup.model.data.location.LocationProvider
import ru.tordeza.fuelup.model.data.location.OnClientListener
import ru.tordeza.fuelup.model.data.location.OnLocationUpdatingListener
import ru.tordeza.fuelup.model.entity.ActiveOrder
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.model.entity.FuelOrderStartScreenData
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.gas_station.FuelDetailsSimple
import ru.tordeza.fuelup.model.entity.gas_station.GasStation
import ru.tordeza.fuelup.model.entity.news.NewsItemData
import ru.tordeza.fuelup.model.entity.payment.PaymentMethodsData
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.entity.station.Station
import ru.tordeza.fuelup.model.repository.bankcard.BankCardRepository
import ru.tordeza.fuelup.model.repository.loyalty.LoyaltyRepository
import ru.tordeza.fuelup.model.repository.news.NewsRepository
import ru.tordeza.fuelup.model.repository.order.OrderRepository
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository
import ru.tordeza.fuelup.model.repository.station.StationRepository
import ru.tordeza.fuelup.model.repository.stations.StationsRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter
import ru.tordeza.fuelup.presentation.map.view.MapScreenView
import ru.tordeza.fuelup.presentation.map.view.SberSpasiboViewState
import timber.log.Timber

@InjectViewState
class MapScreenPresenter : BasePresenter<MapScreenView>() {

    private val stationsRepository: StationsRepository by inject()
    private val stationRepository: StationRepository by inject()
    private val orderRepository: OrderRepository by inject()
    private val profileRepository: ProfileRepository by inject()
    private val newsRepository: NewsRepository by inject()
    private val authHolder: AuthHolder by inject()
    private val localProfile: LocalProfile by inject()
    private val paymentMethodsRepository: BankCardRepository by inject()
    private val loyaltyRepository: LoyaltyRepository by inject()

    private val locationProvider: LocationProvider by inject()

    /**
     * Stays null until `initNewsHandler` runs in `onFirstViewAttach`; `fetchNews` reaches it only
     * through safe calls.
     */
    private var newsHandler: NewsHandler? = null
    private val notificationRedirectionHandler = NotificationRedirectionHandler()

    /**
     * Counts location errors since the last successful update. A successful update resets it to 0,
     * and only the second and later errors show the GPS error.
     */
    private var gpsErrorNumber = 0
    /**
     * One-shot flag. The next user location moves the camera and clears it, so later updates leave
     * the camera where the user put it.
     */
    private var isCameraTracking = false
    /**
     * The first settings click opens location settings and sets this, so every later click opens
     * GPS settings instead.
     */
    private var isSecondNeverUsedPermission = false
    /**
     * Once true, `loadNearestStations` stops seeding `stations` and redrawing all markers.
     * `onGpsPermissionError` also sets it, which ends the seeding phase when location fails.
     */
    private var firstMarkersLoaded = false

    /**
     * Wall-clock time of the last nearest-stations query, used with `lastCheckLocation` to
     * throttle new queries.
     */
    private var lastCheckTime = 0L

    private var lastCheckLocation: Location? = null

    /**
     * Set only by `getSberBalance` and passed to the bank card screen from the navigation drawer.
     */
    private var isSberBonusesAvailable = false

    /**
     * The wrapper locks single calls such as add and remove, because IO coroutines write the set
     * while the main thread reads it. `onMarkerInfoNeedShow` searches it inside
     * `synchronized(stations)`. `LinkedHashSet` keeps insertion order.
     */
    internal val stations: MutableSet<Station> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * Id of the last station shown automatically for being near the user, so the same station is
     * not reopened on every update.
     */
    private var lastVisitedStationId = ""

    /**
     * Handle of the latest "some_result" listener. Each order screen opening overwrites it, and
     * `onDestroy` disposes it.
     */
    private var orderResultHandler: ResultListenerHandler? = null

    /**
     * Latest visible map bounds. It starts as null, so `loadStationsInBounds` does nothing until
     * `updateBounds` is called. `StateFlow` drops a value equal to the current one, so sending the
     * same bounds again does not trigger another load.
     */
    private val boundsFlow = MutableStateFlow<List<List<Double>>?>(null)
    private val bounds get() = boundsFlow.value

    /**
     * Last loyalty state shown. It is passed to the loyalty list screen and to
     * `navigateSberLoyalty`, and becomes null when the balance request fails.
     */
    private var sberSpasiboResponse: SberSpasiboViewState? = SberSpasiboViewState.SberSpasiboInactive

    /**
     * A load runs only after bounds stop changing for 1300 ms. For example, updates at 0, 500 and
     * 1000 ms produce one load at about 2300 ms. The collector lives in `presenterScope`, so it is
     * cancelled with the presenter.
     */
    init {
        boundsFlow
            .debounce(1300)
            .onEach { loadStationsInBounds() }
            .launchIn(presenterScope)
    }

    /**
     * Runs once per presenter. `initNewsHandler` must precede `fetchNews` so that arriving news
     * has a handler, and the overlay is hidden until news decides what to show.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analyticsTracker.trackViewMap()
        initNewsHandler()
        getActiveOrders()
        handleNotificationRedirectData()
        viewState?.hideNewsOverlayPanel()
        fetchNews()
        updateFillTankSettings()
        onDrawerOpened()
        loadSberBonuses()
        viewState?.hideStationDetails()
    }

    /**
     * A flash item that is unread and has a non-empty uri opens full-screen. Any other item goes
     * to the overlay panel, and a null item is ignored.
     */
    private fun initNewsHandler() {
        newsHandler = NewsHandler(object : NewsHandlerResolver {
            override fun showNews(itemData: NewsItemData?) {
                itemData?.let {
                    if (itemData.flash && !itemData.read && !TextUtils.isEmpty(itemData.uri)) {
                        showFullScreenNews(itemData.uri)
                    } else {
                        viewState?.showNewsOverlayPanel(itemData)
                    }
                }
            }

            override fun hideNews() {
                viewState?.hideNewsOverlayPanel()
            }
        })
    }

    /**
     * When the fuel cache is empty, fuels are loaded before the orders. This lets `getFuelType` in
     * `subscribeForActiveOrders` resolve the order's fuel.
     */
    private fun getActiveOrders() {
        val single = if (stationRepository.fuelsIsEmpty()) {
            stationRepository.getFuels().andThen(orderRepository.getActiveOrders())
        } else {
            orderRepository.getActiveOrders()
        }
        subscribeForActiveOrders(single)
    }

    /**
     * Only the first active order is used, and it opens order confirmation. An empty list does
     * nothing, and errors are only logged.
     */
    private fun subscribeForActiveOrders(single: Single<List<ActiveOrder>>) {
        val disposable = single.subscribe({ activeOrders ->
            if (activeOrders.isNotEmpty()) {
                val order = activeOrders[0]
                val fuelOrderParams = FuelOrderParams()
                fuelOrderParams.convertFromActiveOrderAndFuelType(
                    order,
                    stationRepository.getFuelType(order.idFuel, order.priceFuel)
                )
                openOrderConfirmation(fuelOrderParams)
            }
        }) { throwable -> Timber.e(throwable) }
        unsubscribeOnDestroy(disposable)
    }

    /**
     * On each successful fix this resets the error count, consumes camera tracking, hides the GPS
     * error, queries nearby stations and passes the location to `stationsRepository`. All three
     * failure callbacks go through `onGpsPermissionError`.
     */
    private fun initLocationProvider() {
        locationProvider.setOnUpdateUserLocationListener(object : OnClientListener {
            override fun updateUserLocation(location: Location) {
                gpsErrorNumber = 0
                onUpdatedUserLocation(location)
                viewState?.hideGpsError()
                loadNearestStations(location)
                with(stationsRepository) {
                    updateUserLocation(location)
                }
            }

            override fun onGpsError() {
                onGpsPermissionError()
            }

            override fun onUpdateLocationError() {
                onGpsPermissionError()
            }

            override fun resolutionRequired() {
                onGpsPermissionError()
            }
        })
    }

    fun onDrawerOpened() {
        viewState?.updateNavDrawerInfo(authHolder.phone, localProfile.email)
    }

    fun onNavDrawerHeaderClicked() {
        router.navigateTo(Screens.Activity.settings())
    }

    private fun onUpdatedUserLocation(location: Location) {
        if (isCameraTracking) {
            viewState?.moveCameraToUserLocation(location)
            isCameraTracking = false
        }
    }

    /**
     * Alternates destinations through `isSecondNeverUsedPermission`: the first call opens location
     * settings, and every later call opens GPS settings.
     */
    fun onBtnGoToSettingsClicked() {
        if (isSecondNeverUsedPermission) {
            viewState?.openGpsSettings()
        } else {
            isSecondNeverUsedPermission = true
            viewState?.openLocationSettings()
        }
    }

    fun neverUsedLocationPermission() {
        viewState?.showGpsError()
    }

    fun deniedLocationPermission() {
        viewState?.showGpsError()
    }

    /**
     * Camera tracking is armed only on the change from not granted to granted, so the first fix
     * after the grant centres the map. If permission was already granted, the camera is not moved.
     */
    fun setPermissionsGranted() {
        if (!locationProvider.isPermissionsGranted) {
            isCameraTracking = true
        }
        locationProvider.isPermissionsGranted = true
        locationProvider.updateLastUserLocation()

        locationProvider.startLocationUpdates(onLocationUpdatingListener())
    }

    private fun onChangeLocationUpdatingState(isUpdating: Boolean) {
        viewState?.toggleLocationUpdating(isUpdating)
    }

    /**
     * One error is tolerated. For example, a first error leaves the count at 1 with nothing shown,
     * and a second error marks permissions as not granted and shows the GPS error.
     */
    fun onGpsPermissionError() {
        gpsErrorNumber++
        if (gpsErrorNumber > 1) {
            locationProvider.isPermissionsGranted = false
            viewState?.showGpsError()
        }
        if (!firstMarkersLoaded) {
            firstMarkersLoaded = true
        }
    }

    fun onStart() {
        initLocationProvider()
    }

    /**
     * Re-registers the location listener before restarting updates, since `onPause` stops them.
     */
    fun onResume() {
        initLocationProvider()
        locationProvider.startLocationUpdates(onLocationUpdatingListener())
    }

    fun onPause() {
        locationProvider.stopLocationUpdates(onLocationUpdatingListener())
    }

    /**
     * Builds a new listener on every call. It forwards the provider's success flag to the view's
     * location-updating indicator.
     */
    private fun onLocationUpdatingListener(): OnLocationUpdatingListener =
        object : OnLocationUpdatingListener {
            override fun setComplete(success: Boolean) {
                onChangeLocationUpdatingState(success)
            }
        }

    /**
     * Loads stations for the current bounds and registers listener 994.
     */
    fun onMapReady() {
        updateMapObjects()
    }

    /**
     * For result 994, a list result has its `Int` elements passed to `updateFilters`, and other
     * elements are dropped. A non-list result skips the filter update, but the stations still
     * reload.
     */
    private fun updateMapObjects() {
        loadStationsInBounds()
        // filters changed
        router.setResultListener(994, object : ResultListener {
            override fun onResult(resultData: Any?) {
                if (resultData is List<*>) {
                    stationsRepository.updateFilters(resultData.filterIsInstance<Int>())
                }
                loadStationsInBounds()
            }
        })
    }

    /**
     * Runs on the IO dispatcher. View calls switch to Main through `withContext`.
     */
    fun loadNearestStations(location: Location) {
        presenterScope.launch(Dispatchers.IO) {
            val currentCheckTime = System.currentTimeMillis()
            val distance = getDistanceBetweenTwoPoints(location, lastCheckLocation)

            // Reload only when more than 5000 ms have passed and the user moved more than 8 m, or
            // before the first markers are in. The distance is 0 while lastCheckLocation is null,
            // so the first call passes through the null check instead. For example, 6 s
            // and 10 m reloads, but 6 s and 5 m does not.
            if ((currentCheckTime - lastCheckTime > 5000 && distance > 8)
                || !firstMarkersLoaded || lastCheckLocation == null
            ) {
                // Runs only when the throttle above lets the query through. During seeding, the
                // whole result is added to `stations` and drawn with `firstPopulate` set to true.
                val stationsLocationList =
                    stationsRepository.getStationsByLocation(Pair(location.latitude, location.longitude))
                if (!firstMarkersLoaded) {
                    firstMarkersLoaded = true
                    stations.addAll(stationsLocationList)
                    // show markers after first loading of AZS
                    withContext(Dispatchers.Main) {
                        updateStationsOnMap(stations.toList(), true)
                    }
                }

                // `minByOrNull` gives null for an empty result, which skips the automatic station
                // display.
                val nearestStation = stationsLocationList.minByOrNull { it.distance }
                val visitedLocationRadius = 55
                // A station is shown automatically when its distance is at most 55 and it differs
                // from the last one shown. For example, station A at distance 40 opens once, and
                // later updates that still find A nearest do nothing.
                if (nearestStation != null
                    && nearestStation.distance <= visitedLocationRadius
                    && lastVisitedStationId != nearestStation.id
                ) {
                    withContext(Dispatchers.Main) {
                        onMarkerInfoNeedShow(nearestStation.id, true)
                    }
                    lastVisitedStationId = nearestStation.id
                }

                // Taken after the query finishes, so the query's own duration does not count
                // toward the 5000 ms gap.
                lastCheckTime = System.currentTimeMillis()
                lastCheckLocation = location
            }
        }
    }

    /**
     * Each new value restarts the 1300 ms debounce in `init`.
     */
    fun updateBounds(bounds: List<List<Double>>) {
        boundsFlow.value = bounds
    }

    /**
     * An existing equal element is removed before adding, because `add` on a set keeps the old
     * equal element. This replaces it with the fresh object and moves it to the end of the
     * insertion order. Only the in-bounds list is sent to the view, not the whole set.
     */
    private fun loadStationsInBounds() {
        bounds?.let { bounds ->
            presenterScope.launch(Dispatchers.IO) {
                val stationsInBounds = stationsRepository.getStationsByBoundsQuery(bounds)
                stationsInBounds.forEach { station ->
                    if (stations.contains(station)) {
                        stations.remove(station)
                    }
                    stations.add(station)
                }
                withContext(Dispatchers.Main) {
                    updateStationsOnMap(stationsInBounds, false)
                }
            }
        }
    }

    /**
     * A null or empty list hides the loader instead of drawing markers. The filter icon is active
     * only if some station has `match == true`, and a null `match` counts as false. For example,
     * `[null, true]` gives true.
     */
    @Synchronized
    internal fun updateStationsOnMap(
        gasStationLocationRealms: List<Station>?,
        firstPopulate: Boolean
    ) {
        if (!gasStationLocationRealms.isNullOrEmpty()) {
            viewState?.showGasStationMarkers(gasStationLocationRealms, firstPopulate)
        } else {
            viewState?.hideLoader()
        }

        val hasMatches = gasStationLocationRealms != null &&
                gasStationLocationRealms.any { station -> station.match == true }

        viewState?.updateFiltersIconState(hasMatches)

    }

    /**
     * Enabling tracking also requests the last known location, so the flag is consumed and the
     * camera moves without waiting for a new fix.
     */
    fun enableCameraTracking(isEnabled: Boolean) {
        isCameraTracking = isEnabled
        if (isEnabled) {
            locationProvider.updateLastUserLocation()
        }
    }

    /**
     * Listeners 991 and 992 are registered before navigation, so results returned from the search
     * screen have a receiver.
     */
    fun openSearchFragment() {
        createSearchScreenCallbacks()
        router.toTop(Screens.Screen.mapSearch())
    }

    private fun createSearchScreenCallbacks() {

        // get fuel station
        router.setResultListener(991, object : ResultListener {
            override fun onResult(resultData: Any?) {
                (resultData as Station).let {
                    val list = stations
                    list.add(it)
                    viewState?.showGasStationMarkers(list.toList(), false)
                    openNavigationApp(it.id)
                }

            }
        })

        // get detalization screen
        router.setResultListener(992, object : ResultListener {
            // Camera restore is locked and tracking is switched off so a location update cannot
            // move the camera away from the chosen station. Its details then open without
            // animation.
            override fun onResult(resultData: Any?) {
                viewState?.lockCameraRestore()
                enableCameraTracking(false)

                val station = resultData as Station

                stations.add(station)
                viewState?.showGasStationMarkers(stations.toList(), false)
                onMarkerInfoNeedShow(station.id, false)
            }
        })
    }

    /**
     * Removes all five numeric result listeners and disposes the order listener, so no callback
     * reaches a destroyed presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        router.removeResultListener(991)
        router.removeResultListener(992)
        router.removeResultListener(993)
        router.removeResultListener(994)
        router.removeResultListener(995)
        orderResultHandler?.dispose()
    }

    /**
     * Navigates first, then registers "some_result" so that loyalty status is reloaded when the
     * order screen reports back.
     */
    private fun openOrderConfirmation(data: FuelOrderParams) {
        router.toTop(Screens.Screen.orderParams(data))
        orderResultHandler = router.setResultListener("some_result") {
            updateSberSpasibo()
        }
    }

    /**
     * Opens the order screen from a station's data, with the same "some_result" listener used by
     * `openOrderConfirmation`.
     */
    fun openFuelingScreen(gasLocation: Station, type: String, name: String) {
        analyticsTracker.trackFuelUpButtonOnStationDetailsClicked()
        router.toTop(
            Screens.Screen.orderParams(
                FuelOrderStartScreenData(gasLocation.id, gasLocation.name), type, name,
                gasLocation.pumpsPing, gasLocation.mode.type, gasLocation.mode.message
            )
        )
        orderResultHandler = router.setResultListener("some_result") {
            updateSberSpasibo()
        }
    }

    /**
     * An id not found in `stations` does nothing. Otherwise the marker is highlighted and empty
     * details are shown while `fetchFuelTypes` loads the real ones.
     */
    fun onMarkerInfoNeedShow(stationId: String, withAnimation: Boolean) {
        val stationLocation = synchronized(stations) { stations.firstOrNull { it.id == stationId } }
        stationLocation?.let {
            viewState.showStationMarker(stationLocation, withAnimation)
            viewState.showEmptyStationDetails()
            fetchFuelTypes(stationId, stationLocation)
        }
    }

    /**
     * Chain order: fuels if the cache is empty, then prices, then the station. `retryWhen` with
     * delayed errors resubscribes to the station request 2 s after each failure, and repeats until
     * it succeeds or is disposed.
     */
    private fun fetchFuelTypes(stationId: String, stationLocation: Station) {
        val single = if (stationRepository.fuelsIsEmpty()) {
            stationRepository.getFuels().andThen(
                stationRepository.getPrices(stationId)
            ).andThen(
                stationRepository.getStation(stationId).retryWhen { errors ->
                    errors.delay(2, TimeUnit.SECONDS)
                }
            )
        } else {
            stationRepository.getPrices(stationId)
                .andThen(
                    stationRepository.getStation(stationId).retryWhen { errors ->
                        errors.delay(2, TimeUnit.SECONDS)
                    }
                )
        }

        val disposable = single.subscribe({ gasStation ->
            Timber.d("getStationDetails() ok ${gasStation.isActive}")
            // Payment methods for the station decide one flag. If they load, it is computed from
            // them; if the request fails, the details are shown with the flag set to true.
            with(paymentMethodsRepository) {
                val paymentMethodsData = getPaymentMethods(stationId)
                paymentMethodsData.subscribe({ paymentMethods ->
                    fetchFuelTypesWithPayment(
                        this@MapScreenPresenter,
                        stationLocation,
                        stationId,
                        gasStation,
                        paymentMethods
                    )
                }, { throwable ->
                    fetchFuelTypesWithoutPayment(
                        this@MapScreenPresenter,
                        stationLocation,
                        stationId,
                        gasStation,
                        throwable
                    )
                })
            }
        }, { throwable ->
            Timber.e(throwable)
        })
        unsubscribeOnDestroy(disposable)
    }

    /**
     * Counts cards and balances whose `allowed` is exactly false, so null does not count. For
     * example, 1 disallowed card and 0 balances gives 1, and the last argument is false. A null
     * promo becomes an empty string.
     */
    private fun fetchFuelTypesWithPayment(
        presenter: MapScreenPresenter, stationLocation: Station, stationId: String,
        gasStation: GasStation, paymentMethods: PaymentMethodsData
    ) {
        val disabledCards = paymentMethods.cards.filter { card -> card.allowed == false }.size
        val disabledAccounts = paymentMethods.balances.filter { acc -> acc.allowed == false }.size
        presenter.viewState.updateStationDetails(
            stationLocation, stationId, presenter.convertFuelTypesList(
                stationId,
                gasStation.fuels
            ), gasStation.promo ?: "", gasStation.isActive, (disabledCards + disabledAccounts) <= 0
        )
    }

    /**
     * Same details as `fetchFuelTypesWithPayment`, except that the last flag is fixed at true.
     */
    private fun fetchFuelTypesWithoutPayment(
        presenter: MapScreenPresenter, stationLocation: Station,
        stationId: String, gasStation: GasStation, throwable: Throwable
    ) {
        presenter.viewState.updateStationDetails(
            stationLocation, stationId, presenter.convertFuelTypesList(
                stationId,
                gasStation.fuels
            ), gasStation.promo ?: "", gasStation.isActive, true
        )
    }

    /**
     * The first two components of `FuelDetailsSimple` are taken as fuel id and price. Fuels for
     * which the repository returns null are skipped, so the output can be shorter than the input
     * but keeps its order.
     */
    private fun convertFuelTypesList(
        stationId: String,
        fuelDetailsJsons: List<FuelDetailsSimple>
    ): List<FuelType> {
        val fuels = mutableListOf<FuelType>()
        fuelDetailsJsons.forEach { fuelDetailsSimple ->
            val (fuelId, fuelPrice) = fuelDetailsSimple
            val fuelType =
                stationRepository.getFuelTypeWithDiscount(
                    stationId, fuelId,
                    fuelPrice
                )
            fuelType?.let { fuels.add(it) }
        }
        return fuels
    }

    /**
     * Menu ids not listed here are ignored. The loyalty screen receives whatever
     * `sberSpasiboResponse` currently holds.
     */
    fun onNavigationItemSelected(itemId: Int) {
        when (itemId) {
            R.id.nav_payment -> {
                router.toTop(Screens.Screen.bankCard(isSberBonusesAvailable))
            }
            R.id.nav_history -> {
                goToPaymentHistory()
            }
            R.id.nav_help -> {
                analyticsTracker.onHelp()
                analyticsTracker.trackHelpMenuClicked()
                router.toTop(Screens.Screen.help())
            }
            R.id.nav_about -> {
                router.toTop(Screens.Screen.about())
            }
            R.id.nav_loyalty -> {
                router.toTop(Screens.Screen.loyaltyList(sberSpasiboResponse))
            }
            R.id.nav_business -> {
                viewState.openBusinessScreen()
            }
        }
    }

    fun goToPaymentHistory() {
        router.toTop(Screens.Screen.paymentHistory())
    }

    /**
     * A null or unknown id returns before any tracking. The view gets the coordinates of the
     * matching station in `stations`.
     */
    fun openNavigationApp(stationId: String?) {
        val station = stations.firstOrNull {
            it.id == stationId
        } ?: return
        analyticsTracker.trackStartNavigation(station.id)
        viewState.openNavigationApp(station.location.lat, station.location.lon)
    }

    /**
     * A non-empty list replaces the handler's news and triggers `updateNews`. An empty list, a
     * null list or an error hides the overlay panel.
     */
    private fun fetchNews() {
        val disposable = newsRepository.getNewsList()
            .subscribe({ news ->
                if (!news.isNullOrEmpty()) {
                    newsHandler?.setNews(news.map { it!! }.toMutableList())
                    newsHandler?.updateNews()
                } else {
                    viewState?.hideNewsOverlayPanel()
                }
            }) {
                viewState?.hideNewsOverlayPanel()
            }
        unsubscribeOnDestroy(disposable)
    }

    /**
     * Items with an empty uri do nothing when clicked.
     */
    fun onNewsOverlayPanelClicked(itemData: NewsItemData) {
        val uri = itemData.uri
        if (!TextUtils.isEmpty(uri)) {
            showFullScreenNews(uri)
        }
    }

    private fun showFullScreenNews(uri: String) {
        router.toTop(Screens.Screen.baseWebPage(uri, 0, false, true))
    }

    /**
     * For type "order_finished", listener 995 is registered before navigating, so loyalty status
     * reloads when that screen returns a result. `updateAllStations` reloads the current bounds.
     */
    fun handleNotificationRedirectData() {
        notificationRedirectionHandler.handle(object : NotificationRedirectionResolver {
            override fun navigateToScreen(type: String, screen: Screen) {
                val isOrderFinished = "order_finished" == type
                if (isOrderFinished) {
                    router.setResultListener(
                        995,
                        object : ResultListener {
                            override fun onResult(resultData: Any?) {
                                updateSberSpasibo()
                            }
                        }
                    )
                }
                router.toTop(screen)
            }

            override fun updateAllStations() {
                loadStationsInBounds()
            }

            override fun updateStation(id: String) {}
        })
    }

    /**
     * The result is discarded; only errors are logged.
     */
    private fun updateFillTankSettings() {
        val disposable = profileRepository.getFullTank().subscribe({}, { throwable ->
            Timber.e(throwable)
        })
        unsubscribeOnDestroy(disposable)
    }

    fun onBtnFiltersClicked() {
        router.toTop(Screens.Screen.filters())
    }

    fun addPaymentMethod() {
        router.showDialogView(Screens.Screen.addCard())
    }

    /**
     * Passes a null station id, and only the size of the first component (the cards) reaches the
     * banner.
     */
    fun tryToShowPaymentMethodsBanner() {
        val disposable = paymentMethodsRepository.getPaymentMethods(null).subscribe({
            val (cards, _) = it
            viewState?.initTopBanner(cards.size)
        }, { throwable ->
            Timber.e(throwable)
        })
        unsubscribeOnDestroy(disposable)
    }

    /**
     * Returns 0 when either point is null, which `loadNearestStations` offsets with its null
     * check. Otherwise `results[0]` is the distance in metres from `Location.distanceBetween`.
     */
    private fun getDistanceBetweenTwoPoints(location1: Location?, location2: Location?): Float {
        if (location1 == null || location2 == null)
            return 0F

        val results = FloatArray(2)

        Location.distanceBetween(
            location1.latitude, location1.longitude,
            location2.latitude, location2.longitude,
            results
        )

        return results[0]
    }

    /**
     * Without this login the state becomes `LoggedInWithPhone`, and no request is made. Otherwise,
     * only when the first promotion's state is "active" does its id go to `getSberBalance`; any
     * other result marks the state inactive. Errors are ignored, leaving the previous state.
     */
    private fun loadSberBonuses() {
        if (!localProfile.isLoggedInWithSber) {
            sberSpasiboResponse = SberSpasiboViewState.LoggedInWithPhone
            viewState?.populateSberLoyalty(SberSpasiboViewState.LoggedInWithPhone)
            return
        }
        val disposable = loyaltyRepository.getSberPromotionsList().subscribe({ promotions ->
            Timber.d("sber promotions $promotions")
            if (promotions.isNotEmpty() && promotions.first().state == "active") {
                val promotionId = promotions.first().id
                getSberBalance(promotionId)
            } else {
                sberSpasiboResponse = SberSpasiboViewState.SberSpasiboInactive
                viewState?.populateSberLoyalty(SberSpasiboViewState.SberSpasiboInactive)
                tryShowSberLoyaltyScreen()
            }
        }, {})
        unsubscribeOnDestroy(disposable)
    }

    /**
     * The client status decides the state. "PARTICIPANT" and "FRAUDSTER" make bonuses available
     * and show the balance. "READY_FOR_REGISTRATION" shows inactive. "PARTICIPATION_REFUSED" shows
     * the balance with bonuses unavailable. The last two may also open the loyalty screen, and
     * other statuses change nothing.
     */
    private fun getSberBalance(loyaltyId: String) {
        if (!localProfile.isLoggedInWithSber) {
            sberSpasiboResponse = SberSpasiboViewState.LoggedInWithPhone
            viewState?.populateSberLoyalty(SberSpasiboViewState.LoggedInWithPhone)
            return
        }
        val disposable = loyaltyRepository.getSberBalance(loyaltyId).subscribe({ balance ->
            when (balance.clientStatus) {
                "PARTICIPANT",
                "FRAUDSTER" -> {
                    isSberBonusesAvailable = true
                    Timber.d("sber bonuses $balance")
                    sberSpasiboResponse = SberSpasiboViewState.SberSpasiboActive(balance)
                    viewState?.populateSberLoyalty(SberSpasiboViewState.SberSpasiboActive(balance))
                }
                "READY_FOR_REGISTRATION" -> {
                    sberSpasiboResponse = SberSpasiboViewState.SberSpasiboInactive
                    viewState?.populateSberLoyalty(SberSpasiboViewState.SberSpasiboInactive)
                    tryShowSberLoyaltyScreen()
                }
                "L" -> {
                }
                "PARTICIPATION_REFUSED" -> {
                    isSberBonusesAvailable = false
                    sberSpasiboResponse = SberSpasiboViewState.SberSpasiboActive(balance)
                    viewState?.populateSberLoyalty(SberSpasiboViewState.SberSpasiboActive(balance))
                    tryShowSberLoyaltyScreen()
                }
                else -> {}
            }
        }, {
            sberSpasiboResponse = null
        })
        unsubscribeOnDestroy(disposable)
    }

    /**
     * The loyalty screen opens at most once, because the persisted shown flag is set after the
     * first navigation. Each caller assigns a non-null `sberSpasiboResponse` just before calling.
     */
    private fun tryShowSberLoyaltyScreen() {
        if (!loyaltyRepository.isSberLoyaltyScreenShown()) {
            viewState.navigateSberLoyalty(sberSpasiboResponse!!)
            loyaltyRepository.setSberLoyaltyScreenShown(true)
        }
    }

    /**
     * Reruns the whole loyalty chain. The order and notification result listeners call this after
     * an order.
     */
    fun updateSberSpasibo() {
        loadSberBonuses()
    }
}
