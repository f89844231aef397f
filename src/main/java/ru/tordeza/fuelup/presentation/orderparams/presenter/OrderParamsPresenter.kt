/*
 * Keeps the order form in fields and in the shared orderParams object; every step writes
 * orderParams, and the payment helper reads the same object back through orderParams(). Loading
 * the station fills orderParams and the pump columns. Choosing a pump resets the fuel, and
 * choosing a fuel and an amount starts a price request; most paths end in updateNextButton, which
 * recomputes whether Next is enabled. Pump polling pairs an Rx request with a coroutine delay, so
 * both trkStatusDisposable and trkStatusJob must be cleared to stop it. After Next,
 * isFuelingInProcess freezes pump choice and polling, and orderStatusReceived decides whether a
 * cancel stays on this screen or reaches the server.
 */
package ru.tordeza.fuelup.presentation.orderparams.presenter

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderBonusesModel
import ru.tordeza.fuelup.model.data.api.models.response.CalculateOrderModel
import ru.tordeza.fuelup.model.data.api.models.response.CalculatePromotionModel
import ru.tordeza.fuelup.model.data.api.models.response.CheckPumpPostModel
import ru.tordeza.fuelup.model.data.api.models.response.CurrentFuelingModel
import ru.tordeza.fuelup.model.data.api.models.response.PumpStatusModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.NotavailableFuelsModel
import ru.tordeza.fuelup.model.data.location.LocationProvider
import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.gas_station.GasStation
import ru.tordeza.fuelup.model.entity.gas_station.Pump
import ru.tordeza.fuelup.model.entity.order_status.OrderStatus
import ru.tordeza.fuelup.model.entity.profile.FullTankData
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.entity.type.MessageType
import ru.tordeza.fuelup.model.entity.type.PostpaidMessageType
import ru.tordeza.fuelup.model.entity.type.SberErrorType
import ru.tordeza.fuelup.model.repository.bankcard.BankCardRepository
import ru.tordeza.fuelup.model.repository.loyalty.LoyaltyRepository
import ru.tordeza.fuelup.model.repository.order.OrderRepository
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository
import ru.tordeza.fuelup.model.repository.station.StationRepository
import ru.tordeza.fuelup.presentation.confirmation.FuelingStatusHandlerPresenter
import ru.tordeza.fuelup.presentation.map.view.SberSpasiboViewState
import ru.tordeza.fuelup.presentation.orderparams.view.OrderParamsView

/**
 * Order screen: the user picks a pump, a fuel, an amount and a payment method; prices come from
 * orders/calculation. Payment, the order and its status polling are run by OrderPaymentHelper,
 * which reports back through OrderPaymentHelperProvider. The chosen pump is checked through
 * stations/check_pump, every 3 s at postpaid ("after") stations, where the current fueling of the
 * pump is paid afterwards.
 *
 * idGasStation and orderParams must be set before the first view attaches.
 */
@InjectViewState
class OrderParamsPresenter : FuelingStatusHandlerPresenter<OrderParamsView>(), OrderPaymentHelperProvider {

    /**
     * Source of activePaymentDetails, whose type and bindingId drive the payment checks and go
     * into every price request.
     */
    private val localProfile: LocalProfile by inject()
    private val cardsRepository: BankCardRepository by inject()
    private val orderRepository: OrderRepository by inject()
    private val locationProvider: LocationProvider by inject()
    private val loyaltyRepository: LoyaltyRepository by inject()
    private val profileRepository: ProfileRepository by inject()
    private val stationRepository: StationRepository by inject()

    /**
     * The helper gets this value when it is built in onFirstViewAttach, and every station, pump
     * and price request reads it.
     */
    var idGasStation: String = ""
    /**
     * Written by the station load, the fuel choice and each calculation; the refueling screen
     * receives this same object.
     */
    var orderParams = FuelOrderParams()

    /**
     * Created in onFirstViewAttach. Accessing it earlier throws, which is why onDestroy and
     * onStatusChanged check isInitialized first.
     */
    private lateinit var orderPaymentHelper: OrderPaymentHelper

    /**
     * Null until the station loads; fuelsForPump and onPumpStatusReceived do nothing before then.
     */
    private var station: GasStation? = null
    private var selectedPump: Pump? = null
    private var selectedFuel: FuelType? = null
    /**
     * Last list from the pump check. It is replaced only when it differs, and it marks fuels at a
     * given pump as unavailable.
     */
    private var notavailableFuels: List<NotavailableFuelsModel> = listOf()

    /**
     * 0 rubles, 1 litres, 2 full tank; -1 until a method is chosen.
     */
    private var calculationMethod = -1
    /**
     * Volume from the profile's full-tank setting. A value of 0 means none is set, so method 2
     * opens the dialog instead of pricing.
     */
    private var litersFullTank = 0f
    /**
     * When true and a volume is set, the first fuel choice preselects method 2 instead of 0.
     */
    private var fillTankByDefault = false

    /**
     * True from Next until the payment ends or is cancelled. It blocks pump changes, polling and
     * fuel refreshes, and keeps Next disabled.
     */
    private var isFuelingInProcess = false
    /**
     * Set once the order exists on the server, so a cancel goes there and not only to this screen.
     */
    private var orderStatusReceived = false
    /**
     * Null means unknown and true means allowed; only false disables Next in updateNextButton.
     */
    private var paymentAllowed: Boolean? = null

    /**
     * Pending 3 s delay before the next pump check; null while a request is in flight or polling
     * is stopped.
     */
    private var trkStatusJob: Job? = null
    /**
     * The in-flight pump check. It is kept outside the composite and disposed before a new check
     * starts and in stopTrkStatus.
     */
    private var trkStatusDisposable: Disposable? = null
    /**
     * Status of the previous answer; popups and hiding the fueling info react only when a new
     * status differs from it.
     */
    private var lastPumpStatus = ""
    /**
     * Fueling at the chosen pump that waits for postpaid payment. A postpaid Next needs it
     * non-null, and its id becomes the order id.
     */
    private var currentFueling: CurrentFuelingModel? = null
    /**
     * True while the pump reports "fueling"; it keeps Next disabled until a later answer reports
     * another status.
     */
    private var isFuelingNow = false

    private var sberSpasiboResponse: SberSpasiboViewState? = null
    /**
     * Set only when the balance reports a participant; while it stays empty, calculate uses the
     * request without bonuses.
     */
    private var sberPromotionId = ""
    /**
     * The participant's balance, offered whole to the bonus calculation; the answer's promotion
     * value is what the helper gets as bonusesToPay.
     */
    private var bonusesAvailable = 0f
    private var payByBonuses = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The callbacks route the helper back here: SberPay goes to the view with
        // orderParams.idOrder as read at call time, a pre-check recalculation reuses calculate
        // with its success callback, and a price update reloads the station.
        orderPaymentHelper = OrderPaymentHelper(
            localProfile,
            cardsRepository,
            orderRepository,
            analyticsTracker,
            locationProvider,
            stationRepository,
            this,
            makePaymentBySberPay = { invoiceId -> viewState.makePaymentBySberPay(invoiceId, orderParams.idOrder) },
            recalculatePreCheck = { _, success -> calculate(success) },
            updateFuelPrice = { subscribeOnStationDetails() },
            stationId = idGasStation
        )
        // The fuel list stays hidden until a pump is chosen or restored.
        viewState.showFuelView(false)
        subscribeOnStationDetails()
        initFullTank()
        loadSberBonuses()
        orderPaymentHelper.updateLocalPaymentInfo()
        if (isFuelingInProcess) {
            // A resumed order: its status is followed from the start.
            orderStatusReceived = true
            orderPaymentHelper.startStatusChecking()
        }
    }

    override fun attachView(view: OrderParamsView?) {
        super.attachView(view)
        // Polling stopped in onStop goes on when the screen is back.
        if (trkStatusJob == null && selectedPump != null && isPostpaid() && !isFuelingInProcess) {
            // The argument is true here, because the condition already required a postpaid
            // station.
            getTrkStatus(true)
        }
    }

    fun onStop() {
        stopTrkStatus()
    }

    /**
     * Polling stops before the helper is released and before the base class disposes the
     * subscriptions; the isInitialized check covers a presenter destroyed before its first attach.
     */
    override fun onDestroy() {
        stopTrkStatus()
        if (::orderPaymentHelper.isInitialized) {
            orderPaymentHelper.onDetach()
            orderPaymentHelper.destroy()
        }
        super.onDestroy()
    }

    /**
     * Setting true before the first attach resumes an order: onFirstViewAttach then marks the
     * status as received and starts status checking.
     */
    fun setFuelingInProcess(inProcess: Boolean) {
        isFuelingInProcess = inProcess
    }

    /**
     * Reads stationMode as onStationLoaded last wrote it, or as orderParams carried it before the
     * station loaded.
     */
    private fun isPostpaid() = orderParams.stationMode == "after"

    private fun subscribeOnStationDetails() {
        val id = idGasStation
        // Fuel types are fetched only while the repository has none. The three steps run in
        // sequence, the station is emitted only after fuels and prices finish, and an error in any
        // step goes to showError.
        val loadFuels = if (stationRepository.fuelsIsEmpty()) stationRepository.getFuels() else Completable.complete()
        loadFuels
            .andThen(stationRepository.getPrices(id))
            .andThen(stationRepository.getStation(id))
            .subscribe(this::onStationLoaded, this::showError)
            .unsubscribeOnDestroy()
    }

    private fun onStationLoaded(gasStation: GasStation) {
        station = gasStation
        orderParams.idGasStation = gasStation.id
        orderParams.nameGasStation = gasStation.name
        orderParams.addressGasStation = gasStation.address
        orderParams.location = gasStation.location
        orderParams.pumpsPing = gasStation.pumpsPing
        // stationMode must be set before showStationMessage and the isPostpaid checks that follow.
        orderParams.stationMode = gasStation.mode.type

        viewState.hideViewLoading()
        // A station without promo text passes an empty string.
        viewState.setPromoAndTitle(gasStation.name, orderParams.type, gasStation.promo ?: "")
        showStationMessage()
        viewState.setFuelColumns(gasStation.pumps, orderParams.numberColumn)

        // A pump already chosen (a resumed order or a reload) keeps its fuel list.
        val pump = gasStation.pumps.firstOrNull { it.num == orderParams.numberColumn }
        // During a running order the pump is not reselected, so there is no fuel refresh or
        // recalculation.
        if (pump != null && !isFuelingInProcess) {
            selectedPump = pump
            refreshFuels()
        }
    }

    private fun showStationMessage() {
        if (isPostpaid()) {
            viewState.showMessage(MessageType.FUEL_UP_AND_PAY, null)
        } else {
            viewState.prepaid()
        }
    }

    fun updateMessage() {
        showStationMessage()
    }

    /**
     * Fuels of the pump with the prices of the active payment method; those the station reports
     * as not available at this pump are marked so.
     */
    private fun fuelsForPump(pump: Pump): Array<FuelType> {
        // Empty until the station has loaded.
        val gasStation = station ?: return arrayOf()
        return gasStation.fuels
            .filter { pump.fuelTypes.contains(it.fuelId) }
            .mapNotNull { stationRepository.getFuelTypeWithDiscount(gasStation.id, it.fuelId, it.price) }
            .map { fuel ->
                if (notavailableFuels.any { it.fuel == fuel.id && it.pump == pump.num }) fuel.copy(isUnavailable = true)
                else fuel
            }
            .toTypedArray()
    }

    /**
     * Shows the fuels of the chosen pump again and recalculates the chosen fuel, whose price may
     * have changed with the payment method.
     */
    private fun refreshFuels() {
        val pump = selectedPump ?: return
        val fuels = fuelsForPump(pump)
        // The old choice is looked up by id in the new list, so a fuel this pump lacks becomes
        // null and is dropped.
        val fuel = selectedFuel?.let { selected -> fuels.firstOrNull { it.id == selected.id } }
        viewState.showFuelView(true)
        // A fuel that is no longer allowed is cleared along with the amount and the method, and
        // the user is told.
        if (fuel != null && !fuel.isAllowed) {
            unselectFuel()
            viewState.setFuels(fuels, null)
            viewState.showFuelNotAllowed()
            return
        }
        selectedFuel = fuel
        viewState.setFuels(fuels, fuel)
        if (fuel != null) {
            applyFuel(fuel)
            viewState.showFuelCalculation(true)
            calculate()
        }
    }

    fun onFuelColumnSelected(pump: Pump, isReselect: Boolean) {
        // The pump cannot change while an order runs.
        if (isFuelingInProcess) return
        selectedPump = pump
        orderParams.numberColumn = pump.num
        // Each pump change clears the fuel, the amount and the calculation method, so the old
        // price never carries over.
        unselectFuel()
        viewState.onFuelUnselected()
        viewState.setFuels(fuelsForPump(pump), null)
        viewState.showFuelView(true)
        viewState.enableNextButton(false)
        // A reselect keeps the last status and fueling and does not restart the pump check.
        if (!isReselect) {
            lastPumpStatus = ""
            currentFueling = null
            // At prepaid stations this asks once; at postpaid ones it starts the 3 s polling.
            getTrkStatus(isPostpaid())
        }
    }

    /**
     * Clears the fuel choice on the same pump without a new pump check.
     */
    fun reselectCurrentPump() {
        selectedPump?.let { onFuelColumnSelected(it, true) }
    }

    private fun unselectFuel() {
        selectedFuel = null
        // -1 makes the next fuel choice preselect a method instead of recalculating.
        calculationMethod = -1
        orderParams.clearFuelDetails()
        orderParams.clear()
    }

    fun onFuelTypeSelected(fuel: FuelType) {
        if (!fuel.isAllowed) {
            viewState.showFuelNotAllowed()
            return
        }
        selectedFuel = fuel
        applyFuel(fuel)
        viewState.showFuelCalculation(true)
        // The bonus block appears only for a participant who pays by card or "sberPay".
        if (isSberBonusesAvailable() && checkIfCardChosen()) viewState.showBonusesLayout()
        if (calculationMethod == -1) {
            // With no method chosen, only the view's selection is set, to 2 when full tank is the
            // default and has a volume, else 0; no calculation starts here.
            viewState.selectMethodCalculate(if (fillTankByDefault && litersFullTank > 0f) 2 else 0)
        } else {
            calculate()
        }
    }

    private fun applyFuel(fuel: FuelType) {
        orderParams.idFuel = fuel.id
        orderParams.nameFuel = fuel.name
        // priceFuel is later used by onPriceCalculated for the crossed-out price.
        orderParams.priceFuel = fuel.price
        orderParams.discountPercent = fuel.discount
        orderParams.discountedPrice = fuel.discountedPrice
        orderParams.fuelTypeName = fuel.name
        orderParams.fuelTypeEname = fuel.ename
        orderParams.fuelTypeCode = fuel.code
    }

    /**
     * Asks the station about the chosen pump. At postpaid stations it asks again 3 s after each
     * answer while the pump stays chosen and no payment is running.
     */
    fun getTrkStatus(postpaid: Boolean) {
        // Any pending delay is cancelled first, so only one polling chain exists.
        trkStatusJob?.cancel()
        trkStatusJob = null
        val pump = selectedPump ?: return
        // An in-flight request is dropped as well, and its callbacks then never run.
        trkStatusDisposable?.dispose()
        trkStatusDisposable = stationRepository.checkPump(CheckPumpPostModel(idGasStation, pump.num))
            .subscribe({ response ->
                response.body()?.let { onPumpStatusReceived(pump, it, postpaid) }
                scheduleTrkStatus(pump, postpaid)
            }, {
                scheduleTrkStatus(pump, postpaid)
            })
    }

    private fun scheduleTrkStatus(pump: Pump, postpaid: Boolean) {
        // Polling ends at prepaid stations, when another pump has been chosen since this check
        // began, or once a payment starts.
        if (!postpaid || pump != selectedPump || isFuelingInProcess) return
        // presenterScope is cancelled with the presenter, which also ends a pending delay.
        trkStatusJob = presenterScope.launch {
            delay(3000)
            getTrkStatus(postpaid)
        }
    }

    private fun stopTrkStatus() {
        trkStatusJob?.cancel()
        trkStatusJob = null
        trkStatusDisposable?.dispose()
    }

    /**
     * Status "unavailable", "not_found" and "error" show the postpaid popup once per change; busy
     * pumps become inactive; a current fueling of the chosen pump is shown to be paid.
     */
    private fun onPumpStatusReceived(pump: Pump, pumpStatus: PumpStatusModel, postpaid: Boolean) {
        // Ignored until the station has loaded, since the pump columns and fuels come from it.
        val gasStation = station ?: return
        pumpStatus.busyPumps?.let { busyPumps ->
            gasStation.pumps.forEach { item ->
                item.isActive = item.fuelTypes.isNotEmpty() && busyPumps.none { it.id == item.num }
            }
            viewState.setFuelColumns(gasStation.pumps, orderParams.numberColumn)
        }
        val newNotavailableFuels = pumpStatus.notavailableFuels ?: listOf()
        if (newNotavailableFuels != notavailableFuels) {
            notavailableFuels = newNotavailableFuels
            // Only prepaid stations redraw the fuel list; at postpaid ones the new list reaches
            // the view only through populateCurrentFueling.
            if (!postpaid) viewState.setFuels(fuelsForPump(pump), selectedFuel)
        }

        // Example: the answers "error", "error", "error" show the popup only for the first; after
        // some other status, a new "error" shows it again.
        val statusChanged = pumpStatus.status != lastPumpStatus
        lastPumpStatus = pumpStatus.status
        val popupType = when (pumpStatus.status) {
            "unavailable" -> PostpaidMessageType.UNAVAILABLE
            "not_found" -> PostpaidMessageType.ORDER_NOT_FOUND
            "error" -> PostpaidMessageType.ERROR
            else -> null
        }
        // Prepaid stations stop here: the status is tracked, but no popup or fueling info is
        // shown.
        if (!postpaid) return
        if (popupType != null) {
            // An error status also skips the fueling check, so an earlier currentFueling is left
            // as it was.
            if (statusChanged) viewState.showPostpaidPopup(popupType, pumpStatus.message)
            return
        }

        val fueling = pumpStatus.currentFueling
        // With no fueling, or one at another pump, the info is hidden and a postpaid Next stays
        // disabled, since currentFueling becomes null.
        if (fueling == null || fueling.pump != pump.num) {
            if (currentFueling != null || statusChanged) viewState.hideFuelingInfo()
            currentFueling = null
            updateNextButton()
            return
        }
        isFuelingNow = pumpStatus.status == "fueling"
        viewState.populateCurrentFueling(fueling, newNotavailableFuels, isFuelingNow)
        // A fueling equal to the last one only refreshes the button, so a repeated answer does not
        // start another calculation.
        if (fueling != currentFueling) {
            currentFueling = fueling
            onCurrentFuelingChanged(fueling)
        } else {
            updateNextButton()
        }
    }

    /**
     * The fueling's fuel and volume become the order, priced as a litres order.
     */
    private fun onCurrentFuelingChanged(fueling: CurrentFuelingModel) {
        // A fuel code the repository cannot resolve leaves the previous order values in place.
        val fuel = stationRepository.getFuelTypeWithDiscount(idGasStation, fueling.fuelCode.fuelId, fueling.fuelPrice)
            ?: return
        selectedFuel = fuel
        applyFuel(fuel)
        // Method 1 makes the result show as litres, priced for the quantity the fueling reported.
        calculationMethod = 1
        orderParams.orderType = FuelOrderParams.LITER_ORDER_TYPE
        orderParams.liters = fueling.quantity
        calculate()
    }

    override fun refreshCurrentPumpAvailability() {
        // A new check replaces any pending one; polling resumes only if no payment is running.
        if (selectedPump != null) getTrkStatus(isPostpaid())
    }

    fun onChangeMethodCalculate(position: Int, canForceOpen: Boolean) {
        // Reselecting the active method is ignored.
        if (position == calculationMethod) return
        calculationMethod = position
        when (position) {
            0 -> {
                // The amount already in orderParams is kept; calculate makes no request while it
                // is 0 or less.
                orderParams.orderType = FuelOrderParams.MONEY_ORDER_TYPE
                calculate()
            }
            1 -> {
                orderParams.orderType = FuelOrderParams.LITER_ORDER_TYPE
                calculate()
            }
            2 -> {
                // Without a full-tank volume the method is still set to 2, and nothing is priced;
                // the dialog opens only when canForceOpen allows it.
                if (litersFullTank > 0f) {
                    orderParams.orderType = FuelOrderParams.LITER_ORDER_TYPE
                    orderParams.liters = litersFullTank
                    calculate()
                } else if (canForceOpen) {
                    viewState.goToFullTankDialog()
                }
            }
        }
    }

    fun onFullTankPressed() {
        viewState.goToFullTankDialog()
    }

    fun onLitersUpdated(liters: Float, isFullTank: Boolean) {
        orderParams.orderType = FuelOrderParams.LITER_ORDER_TYPE
        orderParams.liters = liters
        // A full-tank amount keeps method 2, so the result shows as full tank.
        if (!isFullTank) calculationMethod = 1
        calculate()
    }

    fun onRublesUpdated(rubles: Float) {
        orderParams.orderType = FuelOrderParams.MONEY_ORDER_TYPE
        orderParams.fullPrice = rubles
        calculationMethod = 0
        calculate()
    }

    private fun initFullTank() {
        // The current value and every later change both go to onFullTankReceived.
        profileRepository.getFullTank()
            .subscribe(this::onFullTankReceived, this::showError)
            .unsubscribeOnDestroy()
        profileRepository.onFullTankUpdated()
            .subscribe(this::onFullTankReceived, this::showError)
            .unsubscribeOnDestroy()
    }

    private fun onFullTankReceived(fullTank: FullTankData) {
        litersFullTank = fullTank.volume.toFloat()
        fillTankByDefault = fullTank.default
        viewState.setLitersFullTank(litersFullTank)
        // If full tank is the active method, a new volume reprices it at once.
        if (calculationMethod == 2 && litersFullTank > 0f) {
            orderParams.orderType = FuelOrderParams.LITER_ORDER_TYPE
            orderParams.liters = litersFullTank
            calculate()
        }
    }

    /**
     * Prices the current amount through orders/calculation, with the bank bonuses when they pay a
     * part; onSuccess runs after the new values are in orderParams.
     */
    private fun calculate(onSuccess: (() -> Unit)? = null) {
        // Nothing is priced until a fuel is chosen.
        val fuel = selectedFuel ?: return
        val isLiter = orderParams.orderType == FuelOrderParams.LITER_ORDER_TYPE
        val quantity = if (isLiter) orderParams.liters else orderParams.fullPrice
        // An amount of 0 or less makes no request; updateNextButton then disables Next, since its
        // amount check fails the same way.
        if (quantity <= 0f) {
            updateNextButton()
            return
        }
        val payment = localProfile.activePaymentDetails
        // A running calculation is disposed, so a slower, older answer cannot overwrite a newer
        // one.
        getDisposable(CALCULATE_TAG)?.dispose()
        // The bonus request is used only when the user opted in, a participant promotion id is
        // known and a card or "sberPay" pays.
        val disposable = if (payByBonuses && sberPromotionId.isNotEmpty() && checkIfCardChosen()) {
            loyaltyRepository.calculatePriceWithBonuses(
                CalculateOrderBonusesModel(
                    idGasStation, fuel.id, payment?.type ?: "", payment?.bindingId, orderParams.orderType, quantity,
                    listOf(CalculatePromotionModel(sberPromotionId, bonusesAvailable))
                )
            ).subscribe({
                onPriceCalculated(it.quantity, it.cost, it.promotion, onSuccess)
            }, this::showError)
        } else {
            loyaltyRepository.calculatePriceWithoutBonuses(
                CalculateOrderModel(
                    idGasStation, fuel.id, payment?.type ?: "", payment?.bindingId, orderParams.orderType, quantity
                )
            ).subscribe({
                // Without bonuses, the spent bonus amount is 0.
                onPriceCalculated(it.quantity, it.price, 0f, onSuccess)
            }, this::showError)
        }
        // Tagged so that the next calculate finds it through getDisposable and disposes it.
        unsubscribeOnDestroy(disposable, CALCULATE_TAG)
    }

    private fun onPriceCalculated(liters: Float, price: Float, bonuses: Float, onSuccess: (() -> Unit)?) {
        val isLiter = orderParams.orderType == FuelOrderParams.LITER_ORDER_TYPE
        // The server's quantity always replaces liters, but fullPrice is overwritten only for
        // litre orders, so a rubles order keeps the amount the user typed.
        orderParams.liters = liters
        if (isLiter) orderParams.fullPrice = price
        orderParams.cost = price
        orderPaymentHelper.bonusesToPay = bonuses
        if (payByBonuses) viewState.populateBonusesToPay(bonusesAvailable, bonuses, payByBonuses)

        // Without a discount or bonuses there is no crossed-out price.
        val priceWas = (liters * orderParams.priceFuel).takeIf { it > price }
        val postpaid = isPostpaid()
        // Rubles and full tank show the price as the main value; any other method shows the
        // volume.
        when (calculationMethod) {
            0 -> viewState.setFullPrice(price, priceWas, liters, postpaid)
            2 -> {
                viewState.setLitersFullTank(liters)
                viewState.setFullPrice(price, priceWas, liters, postpaid)
            }
            else -> viewState.setFuelLiters(liters, price, priceWas, postpaid)
        }
        updateNextButton()
        // onSuccess runs only after a successful answer; on error, showError runs and the callback
        // is dropped.
        onSuccess?.invoke()
    }

    private fun updateNextButton() {
        val hasAmount = if (orderParams.orderType == FuelOrderParams.LITER_ORDER_TYPE) {
            orderParams.liters > 0f
        } else {
            orderParams.fullPrice > 0f
        }
        // Prepaid stations need no fueling; postpaid ones need a fueling at the chosen pump that
        // has stopped pouring.
        val postpaidReady = !isPostpaid() || (currentFueling != null && !isFuelingNow)
        // Example: at a postpaid station, a pump reporting "fueling" keeps Next off even with a
        // fuel, an amount and a card set.
        viewState.enableNextButton(
            selectedFuel != null && hasAmount && postpaidReady && isPaymentMethodChosen() &&
                    paymentAllowed != false && !isFuelingInProcess
        )
    }

    fun onSelectCardPressed() {
        viewState.showSelectCardDialog(isSberBonusesAvailable(), idGasStation)
    }

    fun onCardSelected() {
        orderPaymentHelper.onCardSelected { updateNextButton() }
    }

    /**
     * A method counts as chosen only when it has a non-empty bindingId, whatever its type.
     */
    fun isPaymentMethodChosen(): Boolean = !localProfile.activePaymentDetails?.bindingId.isNullOrEmpty()

    /**
     * Bank bonuses are spent only with a card or SberPay.
     */
    fun checkIfCardChosen(): Boolean {
        val type = localProfile.activePaymentDetails?.type
        return type == "card" || type == "sberPay"
    }

    fun resetPaymentMethod() {
        // Clears the stored method itself, not only the view, so later calculations send no
        // payment type.
        localProfile.activePaymentDetails = null
        paymentAllowed = null
        viewState.clearCardData()
        updateNextButton()
    }

    fun payByBonuses(payByBonuses: Boolean) {
        this.payByBonuses = payByBonuses
        orderPaymentHelper.setPayByBonuses(payByBonuses)
        // Turning bonuses off zeroes them in the helper and the view before the recalculation,
        // which then uses the request without bonuses.
        if (!payByBonuses) {
            orderPaymentHelper.bonusesToPay = 0f
            viewState.populateBonusesToPay(bonusesAvailable, 0f, false)
        }
        calculate()
    }

    fun onSberLoyaltyReserveErrorConfirmed() {
        // After a failed bonus reservation the order goes on without bonuses and is repriced.
        payByBonuses(false)
    }

    fun onSberDirectReserveErrorConfirmed() {
        onSelectCardPressed()
    }

    private fun isSberBonusesAvailable(): Boolean {
        val response = sberSpasiboResponse
        // Fraudster and refused clients are also stored as active, but they return false here.
        return response is SberSpasiboViewState.SberSpasiboActive && response.promotion.clientStatus == "PARTICIPANT"
    }

    private fun loadSberBonuses() {
        // Users not logged in through Sber get the phone state and no promotion requests.
        if (!loyaltyRepository.isLoggedInWithSber()) {
            setSberSpasiboResponse(SberSpasiboViewState.LoggedInWithPhone)
            return
        }
        loyaltyRepository.getSberPromotionsList().subscribe({ promotions ->
            val promotion = promotions.firstOrNull()
            // Only the first promotion counts, and only in state "active"; a failed request marks
            // the program inactive.
            if (promotion != null && promotion.state == "active") {
                getSberBalance(promotion.id)
            } else {
                setSberSpasiboResponse(SberSpasiboViewState.SberSpasiboInactive)
            }
        }, {
            setSberSpasiboResponse(SberSpasiboViewState.SberSpasiboInactive)
        }).unsubscribeOnDestroy()
    }

    private fun getSberBalance(promotionId: String) {
        loyaltyRepository.getSberBalance(promotionId).subscribe({ balance ->
            when (balance.clientStatus) {
                "PARTICIPANT" -> {
                    sberPromotionId = promotionId
                    bonusesAvailable = balance.balance
                    orderPaymentHelper.sberSpasiboId = promotionId
                    orderPaymentHelper.bonusesAvailable = balance.balance
                    setSberSpasiboResponse(SberSpasiboViewState.SberSpasiboActive(balance))
                }
                "FRAUDSTER" -> {
                    setSberSpasiboResponse(SberSpasiboViewState.SberSpasiboActive(balance))
                    viewState.showSberError(SberErrorType.FRAUDSTER)
                }
                "PARTICIPATION_REFUSED" -> {
                    setSberSpasiboResponse(SberSpasiboViewState.SberSpasiboActive(balance))
                    viewState.showSberError(SberErrorType.PARTICIPATION_REFUSED)
                }
                else -> setSberSpasiboResponse(SberSpasiboViewState.SberSpasiboInactive)
            }
        }, {
            // A failed balance request marks the program inactive and shows a temporary error.
            setSberSpasiboResponse(SberSpasiboViewState.SberSpasiboInactive)
            viewState.showSberError(SberErrorType.TEMPORARY_UNAVAILABLE)
        }).unsubscribeOnDestroy()
    }

    private fun setSberSpasiboResponse(response: SberSpasiboViewState) {
        // Kept for isSberBonusesAvailable, which the card and bonus logic check.
        sberSpasiboResponse = response
        viewState.populateSberLoyalty(response)
    }

    fun onNextButtonPressed(isPostpaidPayment: Boolean = false) {
        // Polling stops so that pump answers cannot change the order during payment.
        stopTrkStatus()
        viewState.hideCancelingError()
        viewState.hideKeyboard()
        // A postpaid payment refers to the station's fueling; a prepaid one starts a new order.
        orderParams.idOrder = if (isPostpaidPayment) currentFueling?.id ?: "" else ""
        // Reset, so that a cancel before the server's first status stays on this screen.
        orderStatusReceived = false
        setFuelingInProcess(true)
        // orderPaymentHelper is not called here; its payment begins in startPayment or
        // continueWithAvailableBalance.
        setNewFuelingStatus(OrderStatus.SURROGATE_LOCATION)
    }

    fun setPermissionsGranted(granted: Boolean) {
        orderPaymentHelper.setPermissionsGranted(granted)
    }

    fun onContinueWithLocationProblems() {
        startPayment()
    }

    fun onCancelContinueWithLocationProblems() {
        // Ends the attempt on this screen only, without a server call.
        stopPaymentLocally()
    }

    fun onCancelCheckLocationPressed() {
        stopPaymentLocally()
    }

    fun continueWithAvailableBalance() {
        setFuelingInProcess(true)
        setNewFuelingStatus(OrderStatus.SURROGATE_CHECK_MONEY)
        orderPaymentHelper.continueWithAvailableBalance()
    }

    fun resolveSberPayment(orderId: String, status: String, merchantError: String) {
        orderPaymentHelper.resolvePaymentBySberPay(orderId, status, merchantError)
    }

    fun stopCheckStatus() {
        orderPaymentHelper.stopCheckStatus()
    }

    /**
     * The bank payment was cancelled in its own screen, so the order is cancelled on the server.
     */
    fun cancelOrderOn30Sec(orderId: String) {
        // The screen unlocks only once the server confirms; on error the order stays in process.
        orderRepository.cancelRefuelingProcess(orderId)
            .subscribe({
                setFuelingInProcess(false)
                updateNextButton()
            }, this::showError)
            .unsubscribeOnDestroy()
    }

    private fun stopPaymentLocally() {
        // Stops the helper's location wait and status checks, closes the progress and cancel
        // views, then re-evaluates Next.
        orderPaymentHelper.onCancelContinueWithLocationProblems()
        orderPaymentHelper.stopCheckStatus()
        viewState.showMessageWithProgress(false, "")
        endCancelProcess()
        setFuelingInProcess(false)
        updateNextButton()
    }

    fun onStatusChanged(isConnected: Boolean) {
        // Network callbacks come on another thread.
        presenterScope.launch {
            // Connection changes reach the helper only while an order that the server knows about
            // is running.
            if (isFuelingInProcess && orderStatusReceived && ::orderPaymentHelper.isInitialized) {
                orderPaymentHelper.onStatusChanged(isConnected)
            }
        }
    }

    fun onBackButtonPressed() {
        // During an order, Back asks for a cancel instead of leaving.
        if (isFuelingInProcess) {
            cancelWithConfirmation()
        } else {
            router.exit()
        }
    }

    fun onCancelPinCode() {
        cancelWithConfirmation()
    }

    fun onCancelCheckMoneyPressed() {
        cancelWithConfirmation()
    }

    private fun cancelWithConfirmation() {
        startCancelProcess()
        viewState.openConfirmCancelDialog()
    }

    fun onNotConfirmedCancel() {
        endCancelProcess()
    }

    /**
     * Before the order exists only this screen stops; afterwards the order is cancelled on the
     * server and its status decides the rest.
     */
    fun stopFuelingAndCancelOnServer() {
        if (!orderStatusReceived) {
            stopPaymentLocally()
            return
        }
        showCancelInProcess()
        // A successful cancel resumes status checking to receive the final status; a failure ends
        // the cancel state and shows an error.
        orderPaymentHelper.cancelOrder(
            onSuccess = { orderPaymentHelper.startStatusChecking() },
            onFailed = {
                endCancelProcess()
                viewState.showCancelingError()
            }
        )
    }

    fun stopFuelingAndStop() {
        // Leaves the order flow by making the map the only screen.
        router.newRootScreen(Screens.Screen.map())
    }

    fun emailClick(email: String, subject: String) {
        router.navigateTo(Screens.Common.actionSendEmail(email, subject))
    }

    fun navigateFuelingRules(link: String) {
        openBrowser(link)
    }

    override fun getString(resId: Int): String = resourceManager.getString(resId)

    /**
     * Returns the live object rather than a copy, so changes on either side are shared.
     */
    override fun orderParams(): FuelOrderParams = orderParams

    override fun showLocationError(show: Boolean) {
        viewState.showLocationError(show)
    }

    override fun showMessageYesNoDialog(message: String, tag: String) {
        viewState.showMessageYesNoDialog(message, tag)
    }

    override fun tryCloseCancelConfirmation() {
        viewState.closeConfirmCancelDialog()
    }

    override fun showMessageOKDialog(message: String, tag: String) {
        viewState.showMessageOKDialog(message, tag)
    }

    override fun showSberLoyaltyReserveError(message: String) {
        viewState.showSberLoyaltyReserveError(message)
    }

    override fun showSberDirectReserveError(message: String) {
        viewState.showSberDirectReserveError(message)
    }

    override fun setCardData(
        bindingId: String,
        title: String,
        type: String,
        iconUrl: String,
        isConfirmed: Boolean,
        isAllowed: Boolean?
    ) {
        // Null leaves Next enabled; only false blocks it in updateNextButton.
        paymentAllowed = isAllowed
        viewState.setCardData(bindingId, title, type, iconUrl, isConfirmed, isSberBonusesAvailable(), isAllowed)
        // With a participant paying by card or "sberPay", the block shows only once a fuel is
        // chosen (otherwise onFuelTypeSelected shows it later); in every other case it is hidden.
        if (isSberBonusesAvailable() && checkIfCardChosen()) {
            if (selectedFuel != null) viewState.showBonusesLayout()
        } else {
            viewState.hideBonusesLayout(bonusesAvailable)
        }
        updateNextButton()
    }

    override fun updateAccountBalance(
        balance: Float,
        measure: String?,
        carNumber: String?,
        waybillNumber: String?,
        validSince: String?,
        validTo: String?
    ) {
        // A null measure or car number becomes empty; the other values pass through as they are.
        viewState.updateAccountBalance(balance, measure ?: "", carNumber ?: "", waybillNumber, validSince, validTo)
    }

    override fun clearCardData() {
        // Unlike resetPaymentMethod, this leaves the stored method and the button state untouched.
        paymentAllowed = null
        viewState.clearCardData()
    }

    override fun startPayment() {
        // Sets the money-check status before the helper starts paying.
        setFuelingInProcess(true)
        setNewFuelingStatus(OrderStatus.SURROGATE_CHECK_MONEY)
        orderPaymentHelper.startPayment()
    }

    override fun setNewFuelingStatusBridge(status: OrderStatus) {
        // Any status from the helper means the order exists on the server, so later cancels go
        // there.
        orderStatusReceived = true
        setNewFuelingStatus(status)
    }

    override fun isCancelInProcessBridge(status: OrderStatus): Boolean = isCancelInProcess(status)

    override fun setIsFuelingProgressFlag(isFuelingProgress: Boolean) {
        setFuelingInProcess(isFuelingProgress)
    }

    override fun enableNextButton(enabled: Boolean) {
        // Sets the button directly, bypassing the checks in updateNextButton.
        viewState.enableNextButton(enabled)
    }

    /**
     * The order now has statuses of its own, so the pump is no longer asked about.
     */
    override fun onNewStatusReceived() {
        stopTrkStatus()
    }

    override fun goToRefuelingProcess() {
        // Polling stops before leaving, and the next screen gets the same orderParams object.
        stopTrkStatus()
        router.navigateTo(Screens.Screen.refuelingProcess(orderParams))
    }

    override fun onPaymentMethodsFetchStarted() {
        viewState.viewFuelsLoading(true)
    }

    /**
     * Allowed fuels and prices depend on the payment method, so the fuels are shown again.
     */
    override fun onPaymentMethodsUpdated() {
        viewState.viewFuelsLoading(false)
        // During an order the fuel list is left as it is.
        if (!isFuelingInProcess) refreshFuels()
    }

    override fun showMessageWithProgress(isShow: Boolean, message: String) {
        viewState.showMessageWithProgress(isShow, message)
    }

    override fun showAccidentGasStationError(
        string: String,
        cancelFueling: String,
        complete: Int,
        needShowTitle: Boolean
    ) {
        viewState.showAccidentGasStationError(string, cancelFueling, complete, needShowTitle)
    }

    override fun showInfo(
        message: String,
        additionalFirstMessage: String,
        additionalSecondMessage: String,
        fuelingDetailsWithPin: String,
        needShowButton: Boolean
    ) {
        viewState.showInfo(message, additionalFirstMessage, additionalSecondMessage, fuelingDetailsWithPin, needShowButton)
    }

    override fun showSystemMessage(message: String?) {
        router.showSystemMessage(message)
    }

    override fun showCancelingProcess(show: Boolean) {
        showCancelProcessView(show)
    }

    override fun showCancelingError() {
        viewState.showCancelingError()
    }

    override fun toggleCheckLocationProgress(isShow: Boolean) {
        viewState.toggleCheckLocationProgress(isShow)
    }

    override fun showWaitStatusDialogView(show: Boolean) {
        viewState.showWaitStatusDialogView(show)
    }

    override fun onDeniedLocationPermission() {
        viewState.onDeniedLocationPermission()
    }

    companion object {
        /**
         * Tag of the single live price calculation.
         */
        private const val CALCULATE_TAG = "CALCULATE_TAG"
    }
}
