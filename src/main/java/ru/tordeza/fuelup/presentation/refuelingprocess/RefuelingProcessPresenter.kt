/*
 * Drives the refueling-in-progress screen by polling the order status and turning each status into
 * view updates, navigation or a cancel flow. checkOrderStatus starts a polling subscription
 * guarded by checkingStatusInProcess, and handleOrderResponse, handleError and onStop clear that
 * flag so a later onStart or reconnect can poll again. A cancel request sets
 * checkStatusAttemptsAfterCancel, which handleOrderResponse counts down on each non-final status
 * before reporting a cancel error. On a finished status the order params are filled from the
 * response and the app navigates to the finished screen.
 */
package ru.tordeza.fuelup.presentation.refuelingprocess

import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import org.koin.core.component.inject
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.PaymentEventsTracker
import ru.tordeza.fuelup.model.data.api.ExceptionWithHeader
import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.model.entity.order_status.OrderDetails
import ru.tordeza.fuelup.model.entity.order_status.OrderStatus
import ru.tordeza.fuelup.model.entity.order_status.PricesInfo
import ru.tordeza.fuelup.model.entity.orders.RefuelingFinishedData
import ru.tordeza.fuelup.model.repository.order.OrderRepository
import ru.tordeza.fuelup.presentation.confirmation.FuelingStatusHandlerPresenter

@InjectViewState
class RefuelingProcessPresenter : FuelingStatusHandlerPresenter<RefuelingProcessView>() {

    private val orderRepository: OrderRepository by inject()

    /**
     * Must be set before the first view attaches; onFirstViewAttach and the status handlers read
     * it, and reading a lateinit property before assignment throws.
     */
    lateinit var orderParams: FuelOrderParams

    override fun onFirstViewAttach() {
        viewState.setOrderParamsData(orderParams)
        viewState.setMessage(orderParams.type, orderParams.pumpsPing, orderParams.message)
    }

    private var checkStatusAttemptsAfterCancel: Int = 0
    private var checkingStatusInProcess = false
    private var disposable: Disposable? = null

    /**
     * Built at construction, which resolves the injected orderRepository then; the lambda defers
     * reading orderParams until the tracker needs it, so the lateinit field need not be set yet.
     */
    private val paymentEventsTracker = PaymentEventsTracker(
        orderRepository,
        analyticsTracker
    ) { orderParams }

    private fun checkOrderStatus() {
        // Skips the call while a poll is already running, so repeated onStart and reconnect events
        // don't start parallel subscriptions.
        if (checkingStatusInProcess) return

        checkingStatusInProcess = true
        // Disposes any subscription returned for the ORDER_STATUS_WITH_INTERVAL key before
        // subscribing anew.
        getDisposable(ORDER_STATUS_WITH_INTERVAL)?.dispose()
        val orderDetailsSingle = orderRepository.getOrderStatusWithInterval(orderParams.idOrder)
        val disposable = orderDetailsSingle
                .subscribe({ orderDetailsResponse: OrderDetails ->
                    handleOrderResponse(orderDetailsResponse)
                },
                        { handleStatusError(it) })

        // Kept so onRefuelingFinished can stop the polling before navigating away.
        this.disposable = unsubscribeOnDestroy(disposable)
    }

    fun onStatusChanged(isConnected: Boolean) {
        if (isConnected) {
            checkOrderStatus()
        }
    }

    override fun onDestroy() {
        paymentEventsTracker.checkTrackingPaymentBeforeDestroy()
        super.onDestroy()
    }

    private fun onRefuelingFinished(refuelingFinishedData: String, info: PricesInfo?) {
        // Gson returns null for an empty string, which callers pass when the response has no
        // details, hence the null check below.
        val data = Gson().fromJson(refuelingFinishedData, RefuelingFinishedData::class.java)
        orderParams.apply {
            if (data != null) {
                checkUrl = data.checkUrl ?: ""
                fuelCount = data.volume
                cost = data.cost
            }
            // Price info, when present, is copied into orderParams after the parsed details.
            info?.apply {
                orderParams.cost = cost
                costDiscount = info.discount
                costRetail = info.retail
                orderParams.costPromotion = info.costPromotion
                orderParams.debitPromotion = info.debitPromotion
            }
        }
        // Stops the status polling so no further responses are handled after leaving this screen.
        disposable?.dispose()
        router.navigateTo(Screens.Screen.refuelingFinished(orderParams))
    }


    fun cancelWithConfirmation() {
        startCancelProcess()
        viewState.openConfirmCancelDialog()
    }

    fun emailClick(email: String, subject: String) {
        router.navigateTo(Screens.Common.actionSendEmail(email, subject))
    }

    fun onCancelRefuelingProcessPressed() {
        startCancelProcess()
        showCancelInProcess()

        val idOrder = orderParams.idOrder
        val disposable = orderRepository.cancelRefuelingProcess(idOrder)
            .andThen(orderRepository.getOrderStatus(idOrder))
            .subscribe({ orderDetails ->
                // number of status checks to wait for the cancellation to be confirmed
                checkStatusAttemptsAfterCancel = 14
                // A final status returned right after the cancel means refueling already
                // completed, so the finished screen opens instead of waiting for the cancel.
                when (orderDetails.status) {
                    OrderStatus.FUELING_FINISHED, OrderStatus.PAYMENT_FINISHED -> {
                        val value = orderDetails.details
                        onRefuelingFinished(value ?: "", orderDetails.info)
                    }
                    else -> {
                        //Nothing to do
                    }
                }
            }, { e ->
                if (e is ExceptionWithHeader) {
                    // Only ExceptionWithHeader errors report a cancel failure and hide the cancel
                    // progress; every error then goes through handleError.
                    viewState.showCancelingError()
                    showCancelProcessView(false)
                }
                handleError(e)
            })
        unsubscribeOnDestroy(disposable)
    }

    internal fun handleOrderResponse(orderDetailsResponse: OrderDetails) {
        // Clearing the flag on each response lets a later checkOrderStatus call start a new poll.
        checkingStatusInProcess = false
        val newFuelingStatus = orderDetailsResponse.status
        setNewFuelingStatus(newFuelingStatus)
        paymentEventsTracker.tryTrackEventWithStatus(newFuelingStatus)

        // True while a cancel is pending and the status is not final. Example: after a cancel sets
        // the counter to 14, fourteen FUELING responses in a row decrement it to 0, and the 14th
        // shows the canceling error; a CANCELED response at any point skips this block and is
        // handled below.
        val areWaitingForStatus = checkStatusAttemptsAfterCancel > 0  &&
                newFuelingStatus != OrderStatus.CANCELED &&
                newFuelingStatus != OrderStatus.FUELING_FINISHED &&
                newFuelingStatus != OrderStatus.PAYMENT_FINISHED

        if (areWaitingForStatus) {
            checkStatusAttemptsAfterCancel--
            if (checkStatusAttemptsAfterCancel == 0) {
                viewState.showCancelingError()
                showCancelProcessView(false)
            }
            return
        }

        when (newFuelingStatus) {
            OrderStatus.PAYMENT_FINISHED, OrderStatus.FUELING_FINISHED -> {
                viewState.hideCancelingError()
                showCancelProcessView(false)
                val details = orderDetailsResponse.details
                onRefuelingFinished(details ?: "", orderDetailsResponse.info)
            }
            OrderStatus.STATION_READY -> {
                viewState.showStationReadyStatus()
                viewState.setOrderParamsData(orderParams)
            }
            OrderStatus.FUELING -> {
                viewState.showFuelingStatus()
                viewState.setOrderParamsData(orderParams)
            }
            OrderStatus.CANCELED, OrderStatus.STATION_ERROR -> {
                viewState.hideCancelingError()
                // Only the "after" station mode shows the server's userMessage, falling back to
                // the generic canceled text when it is null.
                if (orderParams.stationMode != "after") {
                    viewState.showAccidentGasStationError(
                            resourceManager.getString(R.string.order_canceled),
                            "refueling_cancel",
                            R.string.try_again,
                            false
                    )
                } else {
                    val errMsg = orderDetailsResponse.userMessage ?: resourceManager.getString(R.string.order_canceled)
                    viewState.showAccidentGasStationError(
                            errMsg,
                            "refueling_cancel",
                            R.string.try_again,
                            false
                    )
                }
                viewState.setOrderParamsData(orderParams)
                showCancelProcessView(false)
                // Resets the counter so later responses are not treated as awaiting a cancel.
                checkStatusAttemptsAfterCancel = 0
            }
            else -> {

            }
        }
    }

    internal fun handleStatusError(t: Throwable) {
        handleError(t)
    }

    private fun handleError(t: Throwable) {
        // Shows the error message only when it is non-empty, and clears the polling flag so status
        // checks can restart.
        val msg = t.message ?: ""
        if (msg.isNotEmpty()) {
            router.showSystemMessage(msg)
        }
        checkingStatusInProcess = false
    }

    fun stopFuelingAndStop() {
        // Replaces the whole navigation stack with the map screen.
        router.newRootScreen(Screens.Screen.map())
    }

    /**
     * Payment tracking is checked both here and in onDestroy, so it runs whenever the view
     * detaches as well as when the presenter ends.
     */
    override fun detachView(view: RefuelingProcessView?) {
        paymentEventsTracker.checkTrackingPaymentBeforeDestroy()
        super.detachView(view)
    }

    fun onStart() {
        checkOrderStatus()
    }

    fun onStop() {
        // Only clears the flag and leaves the subscription running, so the next onStart can call
        // checkOrderStatus again.
        checkingStatusInProcess = false
    }

    companion object {
        const val ORDER_STATUS_WITH_INTERVAL = "ORDER_STATUS_WITH_INTERVAL"
    }
}
