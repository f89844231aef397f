/*
 * Runs the payment side of a fueling order. It checks that the user is near the station using
 * location fixes, compares the active account balance with the order, creates the order through
 * OrderRepository, and then either hands the invoice to SberPay or polls the order status and
 * routes each status to UI callbacks on OrderPaymentHelperProvider. It also keeps
 * LocalProfile.activePaymentDetails in step with the payment methods fetched for the station. The
 * usual call chain is setPermissionsGranted, checkLocation, startPayment, createNewOrder,
 * addOrder, then startStatusChecking. Flags for the location check, status polling and the cancel
 * countdown are shared across these steps, and the subscriptions are collected in one
 * CompositeDisposable.
 */
package ru.tordeza.fuelup.presentation.orderparams.presenter

import android.location.Location
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.extension.bindTo
import ru.tordeza.fuelup.core.utils.PaymentEventsTracker
import ru.tordeza.fuelup.model.data.api.ExceptionWithHeader
import ru.tordeza.fuelup.model.data.api.models.request.Promotions
import ru.tordeza.fuelup.model.data.location.LocationProvider
import ru.tordeza.fuelup.model.data.location.OnClientListener
import ru.tordeza.fuelup.model.data.location.OnLocationUpdatingListener
import ru.tordeza.fuelup.model.entity.order_status.FailedPayment
import ru.tordeza.fuelup.model.entity.order_status.OrderDetails
import ru.tordeza.fuelup.model.entity.order_status.OrderStatus
import ru.tordeza.fuelup.model.entity.payment.BalanceAccount
import ru.tordeza.fuelup.model.entity.payment.BankCardData
import ru.tordeza.fuelup.model.entity.payment.PaymentMethodsData
import ru.tordeza.fuelup.model.entity.payment.WalletAccount
import ru.tordeza.fuelup.model.entity.settings.ActivePaymentDetails
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.repository.bankcard.BankCardRepository
import ru.tordeza.fuelup.model.repository.order.OrderRepository
import ru.tordeza.fuelup.model.repository.station.StationRepository

/**
 * Holds no view of its own: every visible effect goes through orderPaymentHelperProvider, and the
 * current order is read anew from orderParams() on each use, so changes made there are seen at
 * once. The callbacks recalculatePreCheck, updateFuelPrice and makePaymentBySberPay let the owner
 * redo the pre-check, refresh prices and launch SberPay. stationId is the fallback when the order
 * params carry no station id.
 */
class OrderPaymentHelper(
        val localProfile: LocalProfile,
        val cardsRepository: BankCardRepository,
        private val orderRepository: OrderRepository,
        private val analyticsTracker: IAnalyticsTracker,
        private val locationProvider: LocationProvider,
        private val stationRepository: StationRepository,
        val orderPaymentHelperProvider: OrderPaymentHelperProvider,
        val makePaymentBySberPay: (invoiceId: String) -> Unit,
        private val recalculatePreCheck: (isLiter: Boolean, success: () -> Unit) -> Unit,
        private val updateFuelPrice: () -> Unit,
        private val stationId: String
    ) {

    /**
     * Subscription of the current status poll, kept apart from the composite so that
     * stopCheckStatus can end only the poll.
     */
    private var statusDisposable: Disposable? = null
    /**
     * True only while a payment start is waiting for a location fix. updateUserLocation acts on a
     * fix only when this is set, and stopLocationUpdates clears it.
     */
    private var checkLocation: Boolean = false
    /**
     * Latest fix from the provider. It is filled from construction on, so a later
     * setPermissionsGranted(true) can check at once without waiting. It is reset to null whenever
     * updates stop.
     */
    private var lastLocation: Location? = null
    /**
     * Set while a status poll runs. handleStatusError, the terminal statuses, WAIT_TRANSACTION,
     * stopCheckStatus, onDetach and destroy clear it.
     */
    private var checkingStatusInProcess: Boolean = false
    /**
     * Construction time, used as the start of the 10 second grace period in onUpdateLocationError.
     */
    private val startComponentTime = System.currentTimeMillis()
    /**
     * The lambda is called by the tracker whenever it needs the order, so it always sees the
     * params as they are at that moment, not as they were at construction.
     */
    private val paymentEventsTracker = PaymentEventsTracker(orderRepository, analyticsTracker) {
        orderPaymentHelperProvider.orderParams()
    }

    /**
     * Countdown of status polls still allowed after a successful cancel request. When it is 0 the
     * countdown is off.
     */
    private var checkStatusAttemptsAfterCancel: Int = 0
    /**
     * Stops the SberPay payment from being launched twice for one order. Once set, no method here
     * resets it.
     */
    private var isSberPaymentDialogShowed: Boolean = false
    private var addingOrderStarted: Boolean = false
    /**
     * Bonus amount sent in the Promotions of the new order, together with sberSpasiboId and
     * bonusesAvailable.
     */
    var bonusesToPay: Float = 0f

    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Location updates start as soon as the helper is built, so a fix is often already in
     * lastLocation when the user starts payment.
     */
    init {
        locationProvider.setOnUpdateUserLocationListener(object : OnClientListener {
            // The location service needs the user to change settings. The user is asked whether to
            // fuel anyway, and the fueling-progress flag is dropped so the flow can be restarted.
            override fun resolutionRequired() {
                goToLocationSettings()
                orderPaymentHelperProvider.setIsFuelingProgressFlag(isFuelingProgress = false)
            }

            // A GPS error counts as denied permission: the provider is marked as not granted and
            // the owner is told through onDeniedLocationPermission.
            override fun onGpsError() {
                orderPaymentHelperProvider.toggleCheckLocationProgress(isShow = false)
                locationProvider.setPermissionsGranted(false)
                orderPaymentHelperProvider.onDeniedLocationPermission()
                orderPaymentHelperProvider.setIsFuelingProgressFlag(isFuelingProgress = false)
            }

            // Every fix is stored. Only while a check is pending does it also stop updates and run
            // the distance check with this fix.
            override fun updateUserLocation(location: Location) {
                lastLocation = location
                if (checkLocation) {
                    stopLocationUpdates()
                    crashlytics.log("check location : ok end time : ${System.currentTimeMillis()}")
                    this@OrderPaymentHelper.checkLocation(location)
                }
            }

            // Errors are ignored during the first 10 seconds after construction, after the check
            // has ended, and once any fix has arrived. Only a pending check with no fix at all
            // falls back to the confirmation dialog and is logged to Crashlytics.
            override fun onUpdateLocationError() {
                if (System.currentTimeMillis() - startComponentTime > 10_000
                        && checkLocation
                        && lastLocation == null) {

                    goToLocationSettings()
                    crashlytics.log("check location : end time : ${System.currentTimeMillis()}")
                    crashlytics.recordException(RuntimeException("ConfirmationPresenter : onUpdateLocationError"))
                    orderPaymentHelperProvider.setIsFuelingProgressFlag(isFuelingProgress = false)
                }
            }
        })
        // Permission is assumed to be granted here so that updates can start. The GPS error
        // callback turns this back to false if that is wrong.
        locationProvider.setPermissionsGranted(true)
        locationProvider.startLocationUpdates(object : OnLocationUpdatingListener {
            override fun setComplete(success: Boolean) {
            }
        })
    }

    /**
     * Shown when no position could be found. The dialog tag "check_location_failed" lets the owner
     * tell the answer apart from the other yes/no dialogs.
     */
    fun goToLocationSettings() {
        val params = orderPaymentHelperProvider.orderParams()
        val message = "Мы не смогли определить Ваше местоположение. Вы уверены, " +
                "что хотите начать заправку на ${params.nameGasStation} по адресу ${params.addressGasStation}?"
        orderPaymentHelperProvider.showMessageYesNoDialog(message, "check_location_failed")
    }

    fun getPayByBonuses() = payByBonuses

    /**
     * Location.distanceBetween puts the distance in meters into results[0]. For example, 150 m to
     * the station starts payment, while 350 m shows the "not in area" dialog and clears the
     * fueling flag so the user must confirm.
     */
    private fun checkLocation(location: Location) {
        val results = FloatArray(2)
        val params = orderPaymentHelperProvider.orderParams()
        Location.distanceBetween(location.latitude,
                location.longitude,
                params.location.lat, params.location.lon, results)
        if (results[0] < MIN_RADIUS_GAS_STATION) {
            startPayment()
        } else {
            val message = "Вы находитесь не на АЗС " + params.nameGasStation + " по адресу " + params.addressGasStation +
                    ". Вы уверены, что хотите начать заправку?"

            orderPaymentHelperProvider.showMessageYesNoDialog(message, "check_location_not_in_area")
            orderPaymentHelperProvider.setIsFuelingProgressFlag(isFuelingProgress = false)
        }

    }

    /**
     * Card and SberPay payments, and the case with no active payment, go straight to order
     * creation. Other account types are first checked against their balance, with a separate path
     * for accounts measured in "л", which continueWithAvailableBalance treats as liters.
     */
    fun startPayment() {
        val activePayment = localProfile.activePaymentDetails
        if (activePayment != null && activePayment.type != "card" && activePayment.type != "sberPay") {
            if (activePayment.measure == "л") {
                val availableBalance = activePayment.availableBalance

                // The order fits in the balance, so it goes ahead without any dialog.
                if (isBalanceAllow()) {
                    createNewOrder()
                } else if (availableBalance == null || availableBalance == 0f || availableBalance < 2) {
                    orderPaymentHelperProvider.toggleCheckLocationProgress(isShow = false)
                    val message = orderPaymentHelperProvider.getString(R.string.litres_balance_not_allow_under_limit_description)

                    orderPaymentHelperProvider.showMessageOKDialog(message,
                            "balance_not_allow_under_limit")
                    orderPaymentHelperProvider.setIsFuelingProgressFlag(false)

                    analyticsTracker.trackError(message)
                } else {
                    orderPaymentHelperProvider.toggleCheckLocationProgress(isShow = false)
                    val message = String.format(orderPaymentHelperProvider.getString(R.string.litres_balance_not_allow_description),
                            availableBalance?.toString() ?: "")

                    orderPaymentHelperProvider.showMessageYesNoDialog(message, "balance_not_allow")
                    orderPaymentHelperProvider.setIsFuelingProgressFlag(false)
                    analyticsTracker.trackError(message)
                }
            } else {
                // availableLitres converts the money balance into liters at the current fuel
                // price. A null balance counts as 0 liters.
                val availableBalance = activePayment.availableBalance
                val pricePerLitres = orderPaymentHelperProvider.orderParams().priceFuel
                val availableLitres = (availableBalance ?: 0f)/pricePerLitres
                if (isBalanceAllow()) {
                    createNewOrder()
                } else if (availableBalance != null && availableBalance < 50 || 2 > availableLitres) {
                    orderPaymentHelperProvider.toggleCheckLocationProgress(isShow = false)
                    val message = orderPaymentHelperProvider.getString(R.string.balance_not_allow_under_limit_description)

                    orderPaymentHelperProvider.showMessageOKDialog(message,
                            "balance_not_allow_under_limit")
                    orderPaymentHelperProvider.setIsFuelingProgressFlag(false)

                    analyticsTracker.trackError(message)
                } else {
                    orderPaymentHelperProvider.toggleCheckLocationProgress(isShow = false)
                    val message = String.format(orderPaymentHelperProvider.getString(R.string.balance_not_allow_description),
                            (availableBalance ?: (0f)).toString())

                    orderPaymentHelperProvider.showMessageYesNoDialog(message, "balance_not_allow")
                    orderPaymentHelperProvider.setIsFuelingProgressFlag(false)
                    analyticsTracker.trackError(message)
                }
            }
        } else {
            createNewOrder()
        }

    }

    /**
     * Returns false when there is no balance, or when the price is not above zero. For a liter
     * account the ordered liters are compared with the balance: 20 L against a balance of 25
     * passes. For other accounts fullPrice is compared with the balance.
     */
    private fun isBalanceAllow(): Boolean {
        val params = orderPaymentHelperProvider.orderParams()
        val activePayment = localProfile.activePaymentDetails
        val price = params.priceFuel

        if (activePayment?.availableBalance != null && price > 0f) {
            if (activePayment?.measure == "л") {
                return params.liters <= activePayment.availableBalance
            }
            if (params.fullPrice <= activePayment.availableBalance) {
                return true
            }
        }
        return false
    }

    /**
     * With no active payment details, only the progress indicator is shown and no order is
     * created.
     */
    private fun createNewOrder() {
        orderPaymentHelperProvider.toggleCheckLocationProgress(isShow = true)
        val accountDetails = localProfile.activePaymentDetails
        if (accountDetails != null) {
            // Cleared only in addOrder's success handler, and isAddingOrderStarted reports it.
            addingOrderStarted = true
            addOrder(accountDetails)
        }
    }

    var cost: Float = 0f
    var volume: Float = 0f
    /**
     * The Next button is locked while the request runs and is enabled again only on failure. On
     * success the flow moves on to SberPay or to status polling.
     */
    private fun addOrder(paymentDetails: ActivePaymentDetails) {
        orderPaymentHelperProvider.enableNextButton(false)

        val params = orderPaymentHelperProvider.orderParams()
        // The tracker starts timing before the request, so the payment events that follow are
        // measured from the moment of creation.
        paymentEventsTracker.startTrackingPaymentEvent()
        orderRepository.addOrder(
                params, paymentDetails
                , Promotions(sberSpasiboId, bonusesAvailable, bonusesToPay), payByBonuses
        )
                .doOnSubscribe {
                }
                .doOnError {
                }
                .subscribe({
                    // Server values overwrite the local params. Cost and fullPrice are replaced
                    // only when the returned cost is non-zero, so a 0 from the server keeps the
                    // locally computed price.
                    params.idOrder = it.id
                    if (it.info.cost != 0f) params.fullPrice = it.info.cost
                    params.liters = it.volume
                    params.dateCreatedOrder = it.created
                    if (it.info.cost != 0f) params.cost = it.info.cost
                    params.costRetail = it.info.retail
                    params.costDiscount = it.info.discount
                    addingOrderStarted = false
                    orderPaymentHelperProvider.toggleCheckLocationProgress(isShow = false)

                    // SberPay orders are not polled here. Polling starts only after
                    // resolvePaymentBySberPay reports the result.
                    if(paymentDetails.type == "sberPay"){
                        isSberPaymentDialogShowed = true
                        makePaymentBySberPay(it.sbol_bank_invoice_id  ?: "")
                    }else {
                        startStatusChecking()
                    }
                }, {
                    // On failure the pump availability is refreshed, so the screen shows the
                    // current state before the user tries again.
                    handleError(it)
                    orderPaymentHelperProvider.setIsFuelingProgressFlag(false)
                    orderPaymentHelperProvider.enableNextButton(true)
                    orderPaymentHelperProvider.refreshCurrentPumpAvailability()
                })
                .bindTo(disposable)

    }

    /**
     * Sends the SberPay result for the order to the server. Only after the server accepts it does
     * status polling begin, on the main thread.
     */
    fun resolvePaymentBySberPay(orderId: String, status: String, merchantError: String){
        orderRepository.resolveSberPayment(orderId, status, merchantError)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                startStatusChecking()
            }, {
                handleError(it)
                orderPaymentHelperProvider.setIsFuelingProgressFlag(false)
            })
            .bindTo(disposable)
    }

    /**
     * True until the first payment-method fetch of this helper. A failure on that first fetch
     * clears the stored payment details.
     */
    private var isFirstPaymentInfoRequest = true

    /**
     * Fetches the payment methods for the order's station, or for stationId when the order has
     * none. A blank id skips the request. On success it publishes the fuels allowed for the active
     * balance account (an empty list counts as null) and then reconciles the active method.
     */
    private fun updatePaymentInfoView(paymentDetails: ActivePaymentDetails?, isFirstRequest: Boolean = false) {

        val orderStationId = orderPaymentHelperProvider.orderParams().idGasStation

        val id = if (orderStationId.isNullOrBlank()) stationId else orderStationId

        if (id.isBlank()) {
            return
        }

        // Read before the one-shot flag is reset, so the first call still counts as first in its
        // own error handler.
        val isForFirstCall = isFirstRequest || isFirstPaymentInfoRequest
        if (isFirstPaymentInfoRequest) isFirstPaymentInfoRequest = false

        orderPaymentHelperProvider.onPaymentMethodsFetchStarted()

        cardsRepository.getPaymentMethods(id).subscribe({
            val allowedFuels = it.balances.find { balance ->
                balance.id == paymentDetails?.bindingId
            }?.allowedFuels
            stationRepository.setAllowedFuels(allowedFuels.takeIf { al -> !al.isNullOrEmpty() })

            orderPaymentHelperProvider.onPaymentMethodsUpdated()
            handleReceivedPaymentMethods(it, paymentDetails)
        }, {
            stationRepository.setAllowedFuels(null)
            orderPaymentHelperProvider.onPaymentMethodsUpdated()
            handleError(it)
            if (isForFirstCall) {
                clearActivePaymentDetails()
            }
        }).bindTo(disposable)
    }

    /**
     * Picks the stored method in this order of precedence: card, balance account, confirmed
     * wallet, then SberPay when its binding id matches and it is not explicitly disallowed. If
     * none matches, the stored choice is dropped and a default is picked. With no stored binding
     * id, a default is picked directly.
     */
    private fun handleReceivedPaymentMethods(response: PaymentMethodsData, paymentDetails: ActivePaymentDetails?) {
        val paymentBindingId = paymentDetails?.bindingId
        if (paymentDetails != null && !TextUtils.isEmpty(paymentBindingId)) {
            val card = response.cards.find { it.bindingId == paymentBindingId }
            val balance = response.balances.find { it.id == paymentBindingId }
            val wallet = response.wallets.find { it.id == paymentBindingId }
            val sberPayMethod = response.sberPay

            if (card != null) {
                setCardAsActive(card)
                updateCardDataViewFromActivePayment(response)
                // Cards and SberPay carry no balance and pass -1f, the same value
                // reassignActivePaymentDetails uses when no account is chosen.
                updateBalance(-1f, "", "", null, null, null)
            } else if (balance != null) {
                setBalanceAccountAsActive(balance)
                updateCardDataViewFromActivePayment(response)
                // The available amount is preferred over the raw balance when the server sends
                // both.
                val balanceValue = balance.available ?: balance.balance

                updateBalance(balanceValue, balance.measure, balance.carNumber ?: "",
                        balance.waybillNumber, balance.waybillValidSince, balance.waybillValidTo)
            } else if (wallet != null && wallet.isConfirmed) {
                setWalletAccountAsActive(wallet)
                updateCardDataViewFromActivePayment(response)
                val balanceValue = wallet.available ?: wallet.balance

                updateBalance(balanceValue, "", "", null, null, null)

            } else if(sberPayMethod.bindingId == paymentBindingId && sberPayMethod.allowed != false){
                setSberPayAsActive(sberPayMethod)
                updateCardDataViewFromActivePayment(response)
                updateBalance(-1f, "", "", null, null, null)
            } else {
                clearActivePaymentDetails()
                reassignActivePaymentDetails(response)
            }
        } else {
            reassignActivePaymentDetails(response)
        }
    }

    /**
     * Ends polling after a failed status stream: the progress indicator is hidden, the error
     * message is shown, and both the fueling flag and the polling flag are cleared.
     */
    private fun handleStatusError(throwable: Throwable) {
        throwable.printStackTrace()
        orderPaymentHelperProvider.toggleCheckLocationProgress(isShow = false)
        orderPaymentHelperProvider.showSystemMessage(throwable.message)
        orderPaymentHelperProvider.setIsFuelingProgressFlag(isFuelingProgress = false)
        checkingStatusInProcess = false
    }

    /**
     * With needHandleException false, only the progress views are hidden. No message is tracked or
     * shown, as cancelOrder does when it has no order id.
     */
    private fun handleError(throwable: Throwable, needHandleException: Boolean = true) {
        orderPaymentHelperProvider.toggleCheckLocationProgress(isShow = false)
        orderPaymentHelperProvider.showMessageWithProgress(isShow = false, message = "")
        if (needHandleException) {
            analyticsTracker.trackError(throwable.message ?: "")
            orderPaymentHelperProvider.showSystemMessage(throwable.message)
        }
    }

    var bonusesAvailable = 0f

    /**
     * After clearing, Next stays disabled until a new method is set.
     */
    private fun clearActivePaymentDetails() {
        localProfile.activePaymentDetails = null
        orderPaymentHelperProvider.clearCardData()
        orderPaymentHelperProvider.enableNextButton(false)
    }

    /**
     * The default choice: the first balance account, else the first wallet if it is confirmed,
     * else the first card. An unconfirmed first wallet selects nothing and does not fall through
     * to the cards. updateBalance is always called, with -1f and empty strings when no account was
     * chosen.
     */
    private fun reassignActivePaymentDetails(response: PaymentMethodsData) {
        var accountBalance = -1f
        var measure: String? = ""
        var carNumber = ""
        var waybillNumber: String? = null
        var waybillValidSince: String? = null
        var waybillValidTo: String? = null

        if (!response.balances.isEmpty()) {

            val balance = response.balances[0]
            setBalanceAccountAsActive(balance)
            accountBalance = balance.available ?: balance.balance
            measure = balance.measure
            carNumber = balance.carNumber ?: ""
            waybillNumber = balance.waybillNumber
            waybillValidSince = balance.waybillValidSince
            waybillValidTo = balance.waybillValidTo

            updateCardDataViewFromActivePayment(response)
        } else if (!response.wallets.isEmpty()) {
            val wallet = response.wallets[0]
            if (wallet.isConfirmed) {
                setWalletAccountAsActive(wallet)
                accountBalance = wallet.available ?: wallet.balance
                updateCardDataViewFromActivePayment(response)
            }
        } else if (!response.cards.isEmpty()) {
            setCardAsActive(response.cards[0])
            updateCardDataViewFromActivePayment(response)
        }

        updateBalance(accountBalance, measure, carNumber, waybillNumber, waybillValidSince, waybillValidTo)
    }

    /**
     * The type strings stored here ("taxi", "ck", "card", "sberPay") are what startPayment
     * compares to decide whether a balance check is needed.
     */
    private fun setBalanceAccountAsActive(balanceAccount: BalanceAccount) {
        setActivePaymentDetails(balanceAccount.id, balanceAccount.company,
                "taxi", balanceAccount.logo ?: "", balanceAccount.available, balanceAccount.measure)
    }

    /**
     * Unconfirmed wallets are never stored as active.
     */
    private fun setWalletAccountAsActive(walletAccount: WalletAccount) {
        if (walletAccount.isConfirmed) {
            setActivePaymentDetails(walletAccount.id, walletAccount.company,
                    "ck", walletAccount.logo ?: "", walletAccount.available, measure = "")
        }
    }

    private fun setCardAsActive(card: BankCardData) {
        setActivePaymentDetails(card.bindingId, card.maskedPan,
                "card", measure = "")
    }

    private fun setSberPayAsActive(card: BankCardData){
        setActivePaymentDetails(card.bindingId, "SberPay",
            "sberPay", measure = "")
    }

    /**
     * Works out whether the method is allowed: the matching card's flag, else the matching balance
     * account's flag, else the SberPay flag when the binding id matches, else true. A match whose
     * flag is null falls through to the next source. A given mpd is used without a request.
     * Otherwise the methods are fetched when fetchFromApi is set and a station id exists.
     * onSuccess runs on every path, including a failed fetch, where isAllowed is null.
     */
    private fun updateCardDataView(bindingId: String, title: String, type: String,
                                   iconUrl: String, isConfirmed: Boolean,
                                   mpd: PaymentMethodsData? = null, fetchFromApi: Boolean = true, onSuccess: (() -> Unit)? = null) {
        val orderStationId = orderPaymentHelperProvider.orderParams().idGasStation

        val id = if (orderStationId.isNullOrBlank()) stationId else orderStationId
        if (mpd != null) {
            val sberPayAvailable = if (bindingId == mpd.sberPay.bindingId) mpd.sberPay.allowed else null
            val isAllowed: Boolean? = mpd.cards.find { it.bindingId == bindingId }?.allowed
                    ?: mpd.balances.find { it.id == bindingId }?.allowed ?: sberPayAvailable ?: true
            setCardData(bindingId, title, type, iconUrl, isConfirmed, isAllowed)
            onSuccess?.invoke()
        } else {
            if (fetchFromApi && !id.isBlank()) {
                cardsRepository.getPaymentMethods(id).subscribe({ it ->
                    val allowedFuels = it.balances.find {
                        it.id == localProfile.activePaymentDetails?.bindingId
                    }?.allowedFuels
                    stationRepository.setAllowedFuels(allowedFuels.takeIf { al -> !al.isNullOrEmpty() })

                    val isSberPaymentDialogAvailable = if (bindingId == it.sberPay.bindingId) it.sberPay.allowed else null

                    val isAllowed: Boolean? = it.cards.find { card -> card.bindingId == bindingId }?.allowed ?:
                        it.balances.find { acc -> acc.id == bindingId }?.allowed ?: isSberPaymentDialogAvailable ?: true
                    setCardData(bindingId, title, type, iconUrl, isConfirmed, isAllowed)
                    onSuccess?.invoke()

                }, {
                    stationRepository.setAllowedFuels(null)
                    setCardData(bindingId, title, type, iconUrl, isConfirmed, null)
                    onSuccess?.invoke()
                })
            } else {
                setCardData(bindingId, title, type, iconUrl, isConfirmed, null)
                onSuccess?.invoke()
            }
        }
    }

    /**
     * Empty fields mean there is no usable method, so the card view is cleared and Next is
     * disabled instead of showing a partial entry.
     */
    private fun setCardData(bindingId: String, title: String, type: String, iconUrl: String,
                            isConfirmed: Boolean, isAllowed: Boolean?) {
        if (TextUtils.isEmpty(bindingId) || TextUtils.isEmpty(type) || TextUtils.isEmpty(title)) {
            orderPaymentHelperProvider.clearCardData()
            orderPaymentHelperProvider.enableNextButton(false)
        } else {
            orderPaymentHelperProvider.setCardData(bindingId, title, type, iconUrl, isConfirmed, isAllowed)
        }
    }

    /**
     * Pushes the stored payment details to the card view and to the balance view. With nothing
     * stored, the card view is cleared only when fetchFromApi is false. With fetchFromApi true it
     * is left as it is.
     */
    private fun updateCardDataViewFromActivePayment(mpd: PaymentMethodsData? = null, fetchFromApi: Boolean = true, onSuccess: (() -> Unit)? = null) {
        localProfile.activePaymentDetails?.let {
            updateCardDataView(it.bindingId, it.title, it.type, it.iconUrl, true, mpd, fetchFromApi, onSuccess)
            updateBalance(it.availableBalance ?: -1f, it.measure, "", null, null, null)
        } ?: run {
            if (!fetchFromApi) {
                orderPaymentHelperProvider.clearCardData()
            }
        }
    }

    private fun setActivePaymentDetails(bindingId: String, title: String, type: String,
                                        iconUrl: String = "", availableBalance: Float? = null, measure: String) {
        localProfile.activePaymentDetails = ActivePaymentDetails(bindingId, title, type, iconUrl,
                availableBalance, measure)
    }

    /**
     * Passes the values straight to the provider. Callers use -1f as the balance when there is no
     * account balance to show.
     */
    private fun updateBalance(accountBalance: Float, measure: String?, carNumber: String?,
                              waybillNumber: String?, waybillValidSince: String?, waybillValidTo: String?) {
        orderPaymentHelperProvider.updateAccountBalance(accountBalance, measure, carNumber,
                waybillNumber, waybillValidSince, waybillValidTo)
    }

    /**
     * Redraws the card right away from the stored details with no request, so onSuccess comes back
     * at once, then reconciles against the server. When an order id already exists, Next is
     * disabled so a second order cannot be started.
     */
    fun onCardSelected(onSuccess: () -> Unit) {
        updateCardDataViewFromActivePayment(fetchFromApi = false, onSuccess = onSuccess)
        updatePaymentInfoView(localProfile.activePaymentDetails)

        if (!TextUtils.isEmpty(orderPaymentHelperProvider.orderParams().idOrder)) {
            orderPaymentHelperProvider.enableNextButton(false)
        }
    }

    /**
     * clear() keeps the CompositeDisposable usable for later requests. dispose() in destroy is
     * final, and anything added after it is disposed at once.
     */
    fun clear() {
        disposable.clear()
    }

    fun destroy() {
        checkingStatusInProcess = false

        disposable.dispose()
    }

    /**
     * Polling subscriptions stay alive here; only destroy disposes them. The tracker gets a chance
     * to record a payment still in progress before location updates stop.
     */
    fun onDetach() {
        checkingStatusInProcess = false

        paymentEventsTracker.checkTrackingPaymentBeforeDestroy()
        stopLocationUpdates()
    }

    val disposable = CompositeDisposable()

    /**
     * A false value skips the location check entirely and goes to startPayment. A true value
     * checks a stored fix at once, or restarts updates, shows the check progress and waits for
     * updateUserLocation or onUpdateLocationError.
     */
    fun setPermissionsGranted(granted: Boolean) {
        if (!granted) {
            startPayment()
        } else {
            checkLocation = true
            val lastKnownLocation = lastLocation
            if (lastKnownLocation != null) {
                stopLocationUpdates()
                checkLocation(lastKnownLocation)
            } else {
                locationProvider.setPermissionsGranted(permissionsGranted = true)
                crashlytics.log("check location : start time : ${System.currentTimeMillis()}")
                locationProvider.startLocationUpdates(object : OnLocationUpdatingListener {
                    override fun setComplete(success: Boolean) {
                    }
                })
                orderPaymentHelperProvider.toggleCheckLocationProgress(isShow = true)
            }
        }
    }

    /**
     * The user declined to go on without a confirmed location, so the check is ended and no
     * payment starts.
     */
    fun onCancelContinueWithLocationProblems() {
        orderPaymentHelperProvider.toggleCheckLocationProgress(isShow = false)
        stopLocationUpdates()
    }

    /**
     * Clearing lastLocation as well means the next check waits for a fresh fix rather than reusing
     * an old one.
     */
    fun stopLocationUpdates() {
        checkLocation = false
        lastLocation = null
        locationProvider.stopLocationUpdates(object : OnLocationUpdatingListener {
            override fun setComplete(success: Boolean) {
            }
        })
    }

    /**
     * Without an order id there is nothing to cancel, so onFailed is called and only the progress
     * views are reset. The final outcome of a cancel is decided by the status poll through the
     * countdown below, not by this response.
     */
    fun cancelOrder(onSuccess: () -> Unit, onFailed: () -> Unit) {
        val orderId = orderPaymentHelperProvider.orderParams().idOrder
        if (!TextUtils.isEmpty(orderId)) {
            orderPaymentHelperProvider.showCancelingProcess(true)
            orderRepository.cancelRefuelingProcess(orderId)
                    .subscribe({
                        //дополнительно проверяем статус заказа в течение этого периода
                        checkStatusAttemptsAfterCancel = 14
                        onSuccess.invoke()
                    }, {
                        // onFailed is called only for ExceptionWithHeader errors, but every error
                        // is still shown and the countdown is switched off.
                        if (it is ExceptionWithHeader) onFailed.invoke()

                        handleError(it)
                        checkStatusAttemptsAfterCancel = 0
                    })
                    .bindTo(disposable)
        } else {
            onFailed.invoke()
            handleError(RuntimeException(""), false)
        }
    }

    /**
     * Reached after the user agrees to fuel for what is left in the account. A liter account
     * orders its whole balance in liters if it is above 0, and a money account orders its whole
     * balance if it is above 50. The order is created only after recalculatePreCheck calls back.
     * Other balances do nothing.
     */
    fun continueWithAvailableBalance() {
        val orderParams = orderPaymentHelperProvider.orderParams()
        val accountDetails = localProfile.activePaymentDetails

        if (accountDetails != null) {
            if (accountDetails.measure == "л") {
                val balance = accountDetails.availableBalance
                if (balance != null) {
                    if (balance > 0f) {
                        orderParams.orderType = "liter"
                        orderParams.liters = balance
                        recalculatePreCheck(true) {
                            createNewOrder()
                        }
                    }
                }
            } else {
                val balance = accountDetails.availableBalance
                if (balance != null) {
                    if (balance > 50f) {
                        orderParams.orderType = "money"
                        orderParams.fullPrice = balance
                        recalculatePreCheck(false) {
                            createNewOrder()
                        }
                    }
                }
            }
        }
    }

    var sberSpasiboId = ""

    /**
     * Passed to addOrder along with the promotions. It is set only through setPayByBonuses.
     */
    private var payByBonuses: Boolean = false

    fun setPayByBonuses(payByBonuses: Boolean) {
        this.payByBonuses = payByBonuses
    }

    /**
     * stopCheckStatus runs first and clears checkingStatusInProcess, so the guard below passes on
     * every call. Any running poll is replaced by a new one for the current order id, and no poll
     * starts without an id.
     */
    private fun checkOrderStatus() {
        stopCheckStatus()

        if (!checkingStatusInProcess) {
            val orderId = orderPaymentHelperProvider.orderParams().idOrder
            if (!TextUtils.isEmpty(orderId)) {
                checkingStatusInProcess = true
                statusDisposable?.let {
                    disposable.remove(it)
                    statusDisposable = null
                }

                statusDisposable = orderRepository.getOrderStatusWithInterval(orderId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            Handler(Looper.getMainLooper()).post {
                                orderPaymentHelperProvider.showMessageWithProgress(isShow = true, message = "")
                            }
                        }
                        .subscribe({
                            handleOrderResponse(it)
                        },
                                { it ->
                                    handleStatusError(it)
                                })

                // A stream that ended synchronously is already disposed and is not added to the
                // composite.
                statusDisposable?.let { if (!it.isDisposed) it.bindTo(disposable) }
            }
        }
    }

    /**
     * Handles one status from the poll. While the owner reports that a cancel is in progress, only
     * error statuses pass. Non-final statuses during the post-cancel countdown are counted and go
     * no further. The rest are either progress steps, which keep the poll running, or final
     * statuses, which clear all subscriptions in the else branch.
     */
    private fun handleOrderResponse(orderDetails: OrderDetails) {
        orderPaymentHelperProvider.toggleCheckLocationProgress(isShow = false)

        val status = orderDetails.status
        val isCancelInProcess = orderPaymentHelperProvider.isCancelInProcessBridge(status)
        val isErrorStatus = (status == OrderStatus.CANCELED
                || status == OrderStatus.STATION_ERROR
                || status == OrderStatus.PAYMENT_RESERVED_ERROR)

        // while a cancellation is in process only error statuses are handled
        if (isErrorStatus || !isCancelInProcess) {
            orderPaymentHelperProvider.setNewFuelingStatusBridge(status)
            paymentEventsTracker.tryTrackEventWithStatus(status)

            // For example, after a successful cancel the counter is 14. Fourteen polls in
            // WAITING_STATION bring it to 0 and show the canceling error. A CANCELED status on any
            // of those polls resets it and falls through to the final handling.
            if (checkStatusAttemptsAfterCancel > 0) {
                if (status != OrderStatus.CANCELED
                        && status != OrderStatus.FUELING_FINISHED
                        && status != OrderStatus.PAYMENT_FINISHED
                        && status != OrderStatus.STATION_ERROR
                        && status != OrderStatus.PAYMENT_RESERVED_ERROR) {
                    checkStatusAttemptsAfterCancel--
                    if (checkStatusAttemptsAfterCancel == 0) {
                        orderPaymentHelperProvider.showCancelingError()
                        orderPaymentHelperProvider.showCancelingProcess(false)
                    }
                    return
                } else {
                    checkStatusAttemptsAfterCancel = 0
                }
            }
        } else {
            return
        }

        orderPaymentHelperProvider.showWaitStatusDialogView(false)
        when (status) {
            OrderStatus.CREATED -> {
                orderPaymentHelperProvider.onNewStatusReceived()
                orderPaymentHelperProvider.showMessageWithProgress(isShow = true, message = orderPaymentHelperProvider.getString(R.string.check_availability_funds))
            }
            OrderStatus.STARTED -> {
                orderPaymentHelperProvider.onNewStatusReceived()
                orderPaymentHelperProvider.showMessageWithProgress(isShow = true, message = orderPaymentHelperProvider.getString(R.string.check_availability_funds))
            }
            OrderStatus.PAYMENT_RESERVED -> {
                orderPaymentHelperProvider.onNewStatusReceived()
                orderPaymentHelperProvider.showMessageWithProgress(isShow = true, message = orderPaymentHelperProvider.getString(R.string.payment_reserved))
            }
            OrderStatus.SEND_STATION -> {
                // status polling continues
            }
            // The invoice is opened in SberPay only once per helper, even though this status comes
            // back on every poll.
            OrderStatus.PAYMENT_RESERVED_PROMISE -> {
                orderDetails.invoiceId?.let {
                    if(!isSberPaymentDialogShowed){
                        makePaymentBySberPay(it)
                        isSberPaymentDialogShowed = true
                    }
                }
            }
            // Shows the server's comment, or the user message if there is none, and clears the
            // fueling flag and the polling flag.
            OrderStatus.WAIT_TRANSACTION -> {
                orderPaymentHelperProvider.showSystemMessage(orderDetails.comment ?: orderDetails.userMessage)
                orderPaymentHelperProvider.setIsFuelingProgressFlag(isFuelingProgress = false)
                checkingStatusInProcess = false
            }
            OrderStatus.WAITING_STATION -> {
                orderPaymentHelperProvider.onNewStatusReceived()
                orderPaymentHelperProvider.showMessageWithProgress(isShow = false, message = "")
                orderPaymentHelperProvider.enableNextButton(false)
                // Non-empty details switch the header to the PIN text and allow the waiting
                // progress to be hidden, but only when the order has no comment.
                var situation = orderDetails.details ?: ""
                var header = orderPaymentHelperProvider.getString(R.string.waiting_station)
                var hideWaitingProgress = false
                if (!TextUtils.isEmpty(situation)) {
                    header = orderPaymentHelperProvider.getString(R.string.show_pin)
                    hideWaitingProgress = true
                } else {
                    situation = ""
                }

                val message = ""
                orderPaymentHelperProvider.showInfo(header, situation, message, FUELING_DETAILS_WITH_PIN, hideWaitingProgress && TextUtils.isEmpty(orderDetails.comment ?: ""))
            }
            else -> {
                // Clears every subscription in the composite, which includes this poll and any
                // other pending request, so no further statuses arrive.
                disposable.clear()
                checkingStatusInProcess = false
                orderPaymentHelperProvider.showMessageWithProgress(isShow = false, message = "")

                when (status) {
                    // These statuses all mean fueling is under way or finished, so any cancel
                    // indicator is closed and the owner moves to the refueling screen.
                    OrderStatus.FUELING,
                    OrderStatus.STATION_READY,
                    OrderStatus.FUELING_FINISHED,
                    OrderStatus.PAYMENT_FINISHED -> {
                        orderPaymentHelperProvider.onNewStatusReceived()
                        orderPaymentHelperProvider.showCancelingProcess(false)
                        orderPaymentHelperProvider.goToRefuelingProcess()
                    }
                    OrderStatus.CANCELED -> {
                        orderPaymentHelperProvider.onNewStatusReceived()

                        orderPaymentHelperProvider.tryCloseCancelConfirmation()
                        orderPaymentHelperProvider.showAccidentGasStationError(orderPaymentHelperProvider.getString(R.string.order_canceled), CANCEL_FUELING, R.string.complete, false)

                        orderPaymentHelperProvider.setIsFuelingProgressFlag(isFuelingProgress = false)
                        orderPaymentHelperProvider.enableNextButton(true)
                        checkStatusAttemptsAfterCancel = 0
                        orderPaymentHelperProvider.showCancelingProcess(false)
                    }
                    OrderStatus.STATION_ERROR -> {
                        orderPaymentHelperProvider.onNewStatusReceived()
                        orderPaymentHelperProvider.showCancelingProcess(false)
                        orderPaymentHelperProvider.tryCloseCancelConfirmation()

                        orderPaymentHelperProvider.showAccidentGasStationError(orderDetails.details ?: "", CANCEL_FUELING, R.string.complete)
                        updateFuelPrice()
                    }
                    OrderStatus.PAYMENT_RESERVED_ERROR -> {
                        orderPaymentHelperProvider.onNewStatusReceived()
                        orderPaymentHelperProvider.showCancelingProcess(false)
                        orderPaymentHelperProvider.tryCloseCancelConfirmation()

                        // A recognised failed-payment provider gets its own dialog. Otherwise the
                        // generic station error with the order details is shown.
                        if (!handleFailedPayments(orderDetails.failedPayments)) {
                            orderPaymentHelperProvider.showAccidentGasStationError(orderDetails.details ?: "", CANCEL_FUELING, R.string.complete)
                        }
                        orderPaymentHelperProvider.refreshCurrentPumpAvailability()
                    }
                    else -> {
                    }
                }

                orderPaymentHelperProvider.setIsFuelingProgressFlag(isFuelingProgress = false)
            }
        }
    }

    /**
     * Returns true at the first payment whose provider and formatted error are both non-blank and
     * whose provider is "sberLoyalty" or "sberDirect" (case ignored), after showing that
     * provider's dialog. Other providers are skipped. Returns false when no payment matches.
     */
    private fun handleFailedPayments(failedPayments: List<FailedPayment>): Boolean {
        failedPayments.forEach { payment ->
            val provider = payment.provider
            val error = formatFailedPaymentError(payment.error)

            if (!provider.isBlank() && !error.isBlank()) {
                when {
                    provider.equals("sberLoyalty", ignoreCase = true) -> {
                        orderPaymentHelperProvider.showSberLoyaltyReserveError(error)
                        return true
                    }
                    provider.equals("sberDirect", ignoreCase = true) -> {
                        orderPaymentHelperProvider.showSberDirectReserveError(error)
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Turns each literal backslash-n pair into a real line break and trims the ends, so
     * "Fail\\nRetry " becomes "Fail", a newline, then "Retry".
     */
    private fun formatFailedPaymentError(error: String): String {
        return error.replace("\\n", "\n").trim()
    }

    fun startStatusChecking() {
        checkOrderStatus()
    }

    /**
     * Polling restarts when the connection comes back. A lost connection does nothing here.
     */
    fun onStatusChanged(isConnected: Boolean) {
        if (isConnected) {
            checkOrderStatus()
        }
    }

    fun stopCheckStatus() {
        statusDisposable?.let {
            // Only the status poll is disposed; other pending requests in disposable keep running.
            it.dispose()
            disposable.remove(it)
        }
        checkingStatusInProcess = false
    }

    /**
     * The view is always refreshed from the stored details first, with no request. The server
     * reconciliation follows only when fetchFromApi is true.
     */
    fun updateLocalPaymentInfo(fetchFromApi: Boolean = true) {
        updateCardDataViewFromActivePayment(fetchFromApi = false)
        if (!fetchFromApi) {
            return
        }

        updatePaymentInfoView(localProfile.activePaymentDetails)
    }

    /**
     * Lets the owner tell whether an order request has started and has not yet returned
     * successfully.
     */
    fun isAddingOrderStarted(): Boolean {
        return addingOrderStarted
    }

    companion object {
        @Deprecated("")
        const val CANCEL_FUELING = "cancel_fuelling"

        @Deprecated("")
        const val FUELING_DETAILS_WITH_PIN = "fueling_details_with_pin"

        /**
         * Compared with the distance in meters from Location.distanceBetween in checkLocation.
         */
        private const val MIN_RADIUS_GAS_STATION = 200
    }


}
