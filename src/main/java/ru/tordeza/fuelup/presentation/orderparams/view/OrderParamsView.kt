/*
 * Declares the calls a presenter makes to the order-parameters screen. They cover pump and fuel
 * choice, litres and price, the payment card, bonus and loyalty data, dialogs and fueling
 * progress. Each call goes through a Moxy view state. The strategy annotation on a method decides
 * whether a call is dropped, kept for views that attach later, or kept until it is delivered once.
 * A method with no annotation of its own uses the interface default.
 */
package ru.tordeza.fuelup.presentation.orderparams.view

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.tordeza.fuelup.model.data.api.models.response.CurrentFuelingModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.NotavailableFuelsModel
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.gas_station.Pump
import ru.tordeza.fuelup.model.entity.type.MessageType
import ru.tordeza.fuelup.model.entity.type.PostpaidMessageType
import ru.tordeza.fuelup.model.entity.type.SberErrorType
import ru.tordeza.fuelup.presentation.confirmation.FuelingStatusHandlerView
import ru.tordeza.fuelup.presentation.map.view.SberSpasiboViewState

/**
 * SkipStrategy is the default for every method here without its own annotation. Such calls reach
 * only the views attached at that moment and are never replayed when a view is recreated.
 */
@StateStrategyType(SkipStrategy::class)
interface OrderParamsView: FuelingStatusHandlerView {
    fun setFuelColumns(pumps: List<Pump>, selectedPumpNum: Int)
    fun setFuels(fuels: Array<FuelType>, selectFuelType: FuelType?)
    fun setFuelLiters(liters: Float, rubles: Float, priceWas: Float?, postpaid: Boolean)
    fun setFullPrice(price: Float, priceWas: Float?, inLitres: Float, postpaid: Boolean)
    /**
     * AddToEndSingleStrategy keeps only the latest call of this method in the state queue and
     * replaces the earlier one. A view that attaches later is therefore restored to the last value
     * sent.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFuelCalculation(show: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onFuelUnselected()
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hidePaymentAndCalculation()
    fun showFuelNotAllowed()
    fun setLitersFullTank(litersFullTank: Float)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFuelView(show: Boolean)
    fun selectMethodCalculate(position: Int)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun enableNextButton(show: Boolean)
    fun hideViewLoading()
    fun viewFuelsLoading(visible: Boolean)
    fun hideKeyboard()
    fun setCardData(bindingId: String, title: String, type: String, iconUrl: String, isConfirmed: Boolean, isSberBonusesAvailable: Boolean, isAllowed: Boolean?)
    fun showSelectCardDialog(isSberBonusesAvailable: Boolean, stationId: String?)
    fun showMessageWithProgress(show: Boolean, message: String)
    fun toggleCheckLocationProgress(show: Boolean)
    fun updateAccountBalance(balance: Float, measure:String, carNumber:String, waybillNumber:String?, validSince:String?, validTo:String?)
    /**
     * needShowButton defaults to true, so a caller that leaves it out gets the button shown.
     */
    fun showInfo(mainMessage: String, additionalFirstMessage: String, additionalSecondMessage: String, tag: String, needShowButton:Boolean = true)
    fun showLocationError(show: Boolean)
    fun showMessageYesNoDialog(message: String, tag: String)
    fun showMessageOKDialog(message: String, tag: String)
    fun showMessageOKDialogResource(messageRes: Int, tag: String)
    fun onDeniedLocationPermission()
    fun goToFullTankDialog()
    fun showCancelingError()
    fun hideCancelingError()
    fun insertGun()
    fun setPromoAndTitle(title: String, type:String, message:String)
    fun populateSberLoyalty(response: SberSpasiboViewState)
    fun populateBonusesToPay(bonusesAvailable: Float, bonusesToPay: Float, payByBonuses: Boolean)
    fun hideBonusesLayout(bonusesAvailable: Float)
    fun showBonusesLayout()
    fun clearCardData()
    fun showSberError(errorType: SberErrorType)
    fun showSberLoyaltyReserveError(message: String)
    fun showSberDirectReserveError(message: String)
    /**
     * OneExecutionStateStrategy queues the call until a view receives it and then removes it. The
     * payment step therefore runs once even if no view is attached when it is called, and it is
     * not repeated when the view is recreated later.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun makePaymentBySberPay(bankInvoiceId: String, orderId: String)
    fun showMessage(messageType: MessageType, secondMessage: MessageType?)
    fun hideMessage()
    fun showPostpaidPopup(messageType: PostpaidMessageType, message: String? = null)
    fun populateCurrentFueling(currentFueling: CurrentFuelingModel, notavailableFuelsModel: List<NotavailableFuelsModel>?, isFueling:Boolean)
    fun hideFuelingInfo()
    fun showSugDialog()
    fun gunInTank()
    fun prepaid()
}
