/*
 * Declares the callbacks that an order payment helper needs from its host. These cover reading
 * string resources and the current FuelOrderParams, showing dialogs and errors, setting or
 * clearing card and balance data, and reacting to order status changes and payment method loading.
 * The implementer supplies every UI and navigation effect behind these calls.
 */
package ru.tordeza.fuelup.presentation.orderparams.presenter

import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.model.entity.order_status.OrderStatus

interface OrderPaymentHelperProvider {
    fun getString(resId: Int): String
    fun orderParams(): FuelOrderParams
    fun showLocationError(show: Boolean)
    fun showMessageYesNoDialog(message: String, tag: String)
    fun tryCloseCancelConfirmation()
    fun showMessageOKDialog(message: String, tag: String)
    fun showSberLoyaltyReserveError(message: String)
    fun showSberDirectReserveError(message: String)
    /**
     * isAllowed is nullable, unlike the other card fields, so implementers must handle a missing
     * value.
     */
    fun setCardData(
        bindingId: String,
        title: String,
        type: String,
        iconUrl: String,
        isConfirmed: Boolean,
        isAllowed: Boolean?
    )

    /**
     * balance is required, while measure, car number, waybill number and both validity dates may
     * each be null.
     */
    fun updateAccountBalance(
        balance: Float,
        measure: String?,
        carNumber: String?,
        waybillNumber: String?,
        validSince: String?,
        validTo: String?
    )

    fun clearCardData()
    fun startPayment()
    fun setNewFuelingStatusBridge(status: OrderStatus)
    fun isCancelInProcessBridge(status: OrderStatus): Boolean
    fun setIsFuelingProgressFlag(isFuelingProgress: Boolean)
    fun enableNextButton(enabled: Boolean)
    fun onNewStatusReceived()
    fun goToRefuelingProcess()
    fun onPaymentMethodsFetchStarted()
    fun onPaymentMethodsUpdated()
    fun refreshCurrentPumpAvailability()
    fun showMessageWithProgress(isShow: Boolean, message: String)
    /**
     * needShowTitle defaults to true, so callers pass it only to hide the title.
     */
    fun showAccidentGasStationError(
        string: String,
        cancelFueling: String,
        complete: Int,
        needShowTitle: Boolean = true
    )

    fun showInfo(
        message: String,
        additionalFirstMessage: String,
        additionalSecondMessage: String,
        fuelingDetailsWithPin: String,
        needShowButton: Boolean = true
    )

    fun showSystemMessage(message: String?)
    fun showCancelingProcess(show: Boolean)
    fun showCancelingError()
    fun toggleCheckLocationProgress(isShow: Boolean)
    fun showWaitStatusDialogView(show: Boolean)
    fun onDeniedLocationPermission()
}
