/*
 * Implements OrderParamsView as a Moxy MvpViewState that sits between the presenter and any
 * attached views. Every override wraps its arguments in an inner ViewCommand and hands it to
 * viewCommands.beforeApply. It returns early when no view is attached; otherwise it calls the same
 * method on each attached view and then hands the command to viewCommands.afterApply. The strategy
 * class named in each command decides what the queue does in those two calls. That queue is what
 * Moxy applies to a view when the view attaches. The methods from FuelingStatusHandlerView at the
 * end follow the same pattern.
 */
package ru.tordeza.fuelup.presentation.orderparams.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.tordeza.fuelup.model.data.api.models.response.CurrentFuelingModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.NotavailableFuelsModel
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.gas_station.Pump
import ru.tordeza.fuelup.model.entity.type.MessageType
import ru.tordeza.fuelup.model.entity.type.PostpaidMessageType
import ru.tordeza.fuelup.model.entity.type.SberErrorType
import ru.tordeza.fuelup.presentation.map.view.SberSpasiboViewState

/**
 * MvpViewState supplies the views collection and the viewCommands queue that every method below
 * uses. Implementing OrderParamsView as well lets a presenter call this object in place of a real
 * view.
 */
class `OrderParamsView$$State`: MvpViewState<OrderParamsView>(), OrderParamsView {
    /**
     * Every override follows this template. beforeApply must run before the early return so that a
     * storing strategy records the command even with no view attached. Under SkipStrategy, which
     * this method uses, beforeApply stores nothing, so a call made while detached is lost.
     */
    override fun setFuelColumns(pumps: List<Pump>, selectedPumpNum: Int) {
        val command = SetFuelColumnsCommand(pumps, selectedPumpNum)
        viewCommands.beforeApply(command)

        // hasNotView() is true when no view is attached. Returning here also skips afterApply, so
        // under a skipping strategy no trace of the call remains.
        if (hasNotView()) {
            return
        }

        // More than one view can be attached. Each one receives the call with the same arguments.
        for (view in views) {
            view.setFuelColumns(pumps, selectedPumpNum)
        }

        // afterApply runs only after every attached view has been called. Under SkipStrategy it
        // changes nothing. Under OneExecutionStateStrategy it is the step that removes the command
        // from the queue.
        viewCommands.afterApply(command)
    }

    /**
     * Holds the arguments so the same call can be replayed through apply(). The first ViewCommand
     * argument is the method name, used as the command's tag. The second is the strategy class
     * that beforeApply and afterApply act on.
     */
    inner class SetFuelColumnsCommand(
            val pumps: List<Pump>,
            val selectedPumpNum: Int)
        : ViewCommand<OrderParamsView>("setFuelColumns", SkipStrategy::class.java) {
        /**
         * The queue calls apply() when it restores state onto a newly attached view. A skipped
         * command never reaches this path that way, because it is never stored.
         */
        override fun apply(view: OrderParamsView) {
            view.setFuelColumns(pumps, selectedPumpNum)
        }
    }

    /**
     * selectFuelType may be null and reaches every view unchanged. Like setFuelColumns, a fuel
     * list sent while detached is not restored later.
     */
    override fun setFuels(fuels: Array<FuelType>, selectFuelType: FuelType?) {
        val command = SetFuelsCommand(fuels, selectFuelType)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setFuels(fuels, selectFuelType)
        }

        viewCommands.afterApply(command)
    }

    inner class SetFuelsCommand(
            val fuels: Array<FuelType>,
            val selectFuelType: FuelType?)
        : ViewCommand<OrderParamsView>("setFuels", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.setFuels(fuels, selectFuelType)
        }
    }

    /**
     * priceWas may be null. The litres and roubles arrive exactly as the caller passed them;
     * nothing here rounds or converts them.
     */
    override fun setFuelLiters(liters: Float, rubles: Float, priceWas: Float?, postpaid: Boolean) {
        val command = SetFuelLitersCommand(liters, rubles, priceWas, postpaid)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setFuelLiters(liters, rubles, priceWas, postpaid)
        }

        viewCommands.afterApply(command)
    }

    inner class SetFuelLitersCommand(
            val liters: Float,
            val rubles: Float,
            val priceWas: Float?,
            val postpaid: Boolean)
        : ViewCommand<OrderParamsView>("setFuelLiters", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.setFuelLiters(liters, rubles, priceWas, postpaid)
        }
    }

    /**
     * Carries the same four kinds of values as setFuelLiters, but as a separate Skip command.
     * Neither one is remembered for a view that attaches later.
     */
    override fun setFullPrice(price: Float, priceWas: Float?, inLitres: Float, postpaid: Boolean) {
        val command = SetFullPriceCommand(price, priceWas, inLitres, postpaid)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setFullPrice(price, priceWas, inLitres, postpaid)
        }

        viewCommands.afterApply(command)
    }

    inner class SetFullPriceCommand(
            val price: Float,
            val priceWas: Float?,
            val inLitres: Float,
            val postpaid: Boolean)
        : ViewCommand<OrderParamsView>("setFullPrice", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.setFullPrice(price, priceWas, inLitres, postpaid)
        }
    }

    /**
     * This is the first method under AddToEndSingleStrategy. beforeApply removes any earlier
     * ShowFuelCalculationCommand from the queue and appends this one. For example,
     * showFuelCalculation(true) then showFuelCalculation(false) with no view attached leaves only
     * the false command. A view attaching later then hides the calculation once instead of
     * toggling it.
     */
    override fun showFuelCalculation(show: Boolean) {
        val command = ShowFuelCalculationCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showFuelCalculation(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This command stays in the queue, so apply() runs again for every view that attaches
     * afterwards, not only the first.
     */
    inner class ShowFuelCalculationCommand(
            val show: Boolean)
        : ViewCommand<OrderParamsView>("showFuelCalculation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showFuelCalculation(show)
        }
    }

    /**
     * It takes no arguments but still uses AddToEndSingleStrategy, so it is stored and replayed on
     * attach. A repeated call replaces the earlier one instead of piling up.
     */
    override fun onFuelUnselected() {
        val command = OnFuelUnselectedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onFuelUnselected()
        }

        viewCommands.afterApply(command)
    }

    inner class OnFuelUnselectedCommand
        : ViewCommand<OrderParamsView>("onFuelUnselected", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.onFuelUnselected()
        }
    }

    /**
     * Stored commands of different kinds keep the order of their latest calls. For example,
     * showFuelCalculation(true) followed by hidePaymentAndCalculation() leaves the queue as
     * [show(true), hide], so an attaching view applies the hide last. Calling
     * showFuelCalculation(true) once more moves it behind the hide.
     */
    override fun hidePaymentAndCalculation() {
        val command = HidePaymentAndCalculationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hidePaymentAndCalculation()
        }

        viewCommands.afterApply(command)
    }

    inner class HidePaymentAndCalculationCommand
        : ViewCommand<OrderParamsView>("hidePaymentAndCalculation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.hidePaymentAndCalculation()
        }
    }

    /**
     * This method uses SkipStrategy again. The notice reaches only the views attached at call time
     * and is not repeated when the screen is recreated.
     */
    override fun showFuelNotAllowed() {
        val command = ShowFuelNotAllowedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showFuelNotAllowed()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowFuelNotAllowedCommand
        : ViewCommand<OrderParamsView>("showFuelNotAllowed", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showFuelNotAllowed()
        }
    }

    /**
     * Under SkipStrategy, a full-tank value sent while detached is lost, and nothing restores it.
     */
    override fun setLitersFullTank(litersFullTank: Float) {
        val command = SetLitersFullTankCommand(litersFullTank)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setLitersFullTank(litersFullTank)
        }

        viewCommands.afterApply(command)
    }

    inner class SetLitersFullTankCommand(
            val litersFullTank: Float)
        : ViewCommand<OrderParamsView>("setLitersFullTank", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.setLitersFullTank(litersFullTank)
        }
    }

    /**
     * The show flag of the latest call is what a recreated view receives. A true followed by a
     * false leaves one command carrying false.
     */
    override fun showFuelView(show: Boolean) {
        val command = ShowFuelViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showFuelView(show)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowFuelViewCommand(
            val show: Boolean)
        : ViewCommand<OrderParamsView>("showFuelView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showFuelView(show)
        }
    }

    /**
     * position is forwarded without any range check here.
     */
    override fun selectMethodCalculate(position: Int) {
        val command = SelectMethodCalculateCommand(position)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.selectMethodCalculate(position)
        }

        viewCommands.afterApply(command)
    }

    inner class SelectMethodCalculateCommand(
            val position: Int)
        : ViewCommand<OrderParamsView>("selectMethodCalculate", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.selectMethodCalculate(position)
        }
    }

    /**
     * Under AddToEndSingleStrategy only the last flag survives. For example, calls with true,
     * false, true leave one command carrying true, and a view that attaches later is set to true.
     */
    override fun enableNextButton(show: Boolean) {
        val command = EnableNextButtonCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.enableNextButton(show)
        }

        viewCommands.afterApply(command)
    }

    inner class EnableNextButtonCommand(
            val show: Boolean)
        : ViewCommand<OrderParamsView>("enableNextButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.enableNextButton(show)
        }
    }

    /**
     * The loading indicators use SkipStrategy. A view attaching after viewFuelsLoading(true) does
     * not show the indicator, and one attaching after hideViewLoading() gets no hide call either.
     */
    override fun hideViewLoading() {
        val command = HideViewLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideViewLoading()
        }

        viewCommands.afterApply(command)
    }

    inner class HideViewLoadingCommand
        : ViewCommand<OrderParamsView>("hideViewLoading", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.hideViewLoading()
        }
    }

    /**
     * visible is forwarded as given, and the same method serves both showing and hiding.
     */
    override fun viewFuelsLoading(visible: Boolean) {
        val command = ViewFuelsLoadingCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.viewFuelsLoading(visible)
        }

        viewCommands.afterApply(command)
    }

    inner class ViewFuelsLoadingCommand(
            val visible: Boolean)
        : ViewCommand<OrderParamsView>("viewFuelsLoading", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.viewFuelsLoading(visible)
        }
    }

    /**
     * Reaches only the views attached now. Nothing is queued.
     */
    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideKeyboard()
        }

        viewCommands.afterApply(command)
    }

    inner class HideKeyboardCommand
        : ViewCommand<OrderParamsView>("hideKeyboard", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.hideKeyboard()
        }
    }

    /**
     * All six values travel as one command. waybillNumber, validSince and validTo may be null and
     * are forwarded as they are. Under SkipStrategy the balance shown to a recreated view comes
     * only from a later call.
     */
    override fun updateAccountBalance(balance: Float, measure:String, carNumber:String, waybillNumber:String?, validSince:String?, validTo:String?) {
        val command = UpdateAccountBalanceCommand(balance, measure, carNumber, waybillNumber, validSince, validTo)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateAccountBalance(balance, measure, carNumber, waybillNumber, validSince, validTo)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each field mirrors one parameter, so apply() can repeat the exact call.
     */
    inner class UpdateAccountBalanceCommand(
            val balance: Float,
            val measure:String,
            val carNumber:String,
            val waybillNumber:String?,
            val validSince:String?,
            val validTo:String?)
        : ViewCommand<OrderParamsView>("updateAccountBalance", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.updateAccountBalance(balance, measure, carNumber, waybillNumber, validSince, validTo)
        }
    }

    /**
     * isAllowed is the only nullable flag, and null reaches the view unchanged. Card data sent
     * while no view is attached is not restored, so this method and clearCardData affect only the
     * views present at the time.
     */
    override fun setCardData(bindingId: String, title: String, type: String, iconUrl: String, isConfirmed: Boolean, isSberBonusesAvailable: Boolean, isAllowed: Boolean?) {
        val command = SetCardDataCommand(bindingId, title, type, iconUrl, isConfirmed, isSberBonusesAvailable, isAllowed)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setCardData(bindingId, title, type, iconUrl, isConfirmed, isSberBonusesAvailable, isAllowed)
        }

        viewCommands.afterApply(command)
    }

    inner class SetCardDataCommand(
            val bindingId: String,
            val title: String,
            val type: String,
            val iconUrl: String,
            val isConfirmed: Boolean,
            val isSberBonusesAvailable: Boolean,
            val isAllowed: Boolean?
    ): ViewCommand<OrderParamsView>("setCardData", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.setCardData(bindingId, title, type, iconUrl, isConfirmed, isSberBonusesAvailable, isAllowed)
        }
    }

    /**
     * stationId may be null and is passed through without any check.
     */
    override fun showSelectCardDialog(isSberBonusesAvailable: Boolean, stationId: String?) {
        val command = ShowSelectCardDialogCommand(isSberBonusesAvailable, stationId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSelectCardDialog(isSberBonusesAvailable, stationId)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSelectCardDialogCommand(
            val isSberBonusesAvailable: Boolean,
            val stationId: String?
    ): ViewCommand<OrderParamsView>("showSelectCardDialog", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showSelectCardDialog(isSberBonusesAvailable, stationId)
        }
    }

    /**
     * Showing and hiding share this one method. Under SkipStrategy, a hide sent while detached is
     * lost as well, so a view attaching afterwards receives neither call.
     */
    override fun showMessageWithProgress(show: Boolean, message: String) {
        val command = ShowMessageWithProgressCommand(show, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessageWithProgress(show, message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowMessageWithProgressCommand(
            val show: Boolean,
            val message: String
    ): ViewCommand<OrderParamsView>("showMessageWithProgress", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showMessageWithProgress(show, message)
        }
    }

    /**
     * Under SkipStrategy this toggle is not remembered across reattachment.
     */
    override fun toggleCheckLocationProgress(show: Boolean) {
        val command = ToggleCheckLocationProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.toggleCheckLocationProgress(show)
        }

        viewCommands.afterApply(command)
    }

    inner class ToggleCheckLocationProgressCommand(
            val show: Boolean
    ): ViewCommand<OrderParamsView>("toggleCheckLocationProgress", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.toggleCheckLocationProgress(show)
        }
    }

    /**
     * No default appears on this override. Calls made through it still use the default of true
     * declared in OrderParamsView, because Kotlin takes default arguments from the overridden
     * declaration.
     */
    override fun showInfo(mainMessage: String, additionalFirstMessage: String, additionalSecondMessage: String, tag: String, needShowButton: Boolean) {
        val command = ShowInfoCommand(mainMessage, additionalFirstMessage, additionalSecondMessage, tag, needShowButton)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showInfo(mainMessage, additionalFirstMessage, additionalSecondMessage, tag, needShowButton)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowInfoCommand(
            val mainMessage: String,
            val additionalFirstMessage: String,
            val additionalSecondMessage: String,
            @JvmField val tag: String,
            val needShowButton: Boolean
    ): ViewCommand<OrderParamsView>("showInfo", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showInfo(mainMessage, additionalFirstMessage, additionalSecondMessage, tag, needShowButton)
        }
    }

    /**
     * The show flag is forwarded to every attached view. The error state is not restored for a
     * view that attaches later.
     */
    override fun showLocationError(show: Boolean) {
        val command = ShowLocationErrorCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLocationError(show)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowLocationErrorCommand(
            val show: Boolean
    ): ViewCommand<OrderParamsView>("showLocationError", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showLocationError(show)
        }
    }

    /**
     * The tag argument is the dialog's own tag, passed to the view. It is separate from the
     * command tag "showMessageYesNoDialog" given to ViewCommand.
     */
    override fun showMessageYesNoDialog(message: String, tag: String) {
        val command = ShowMessageYesNoDialogCommand(message, tag)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessageYesNoDialog(message, tag)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowMessageYesNoDialogCommand(
            val message: String,
            @JvmField val tag: String
    ): ViewCommand<OrderParamsView>("showMessageYesNoDialog", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showMessageYesNoDialog(message, tag)
        }
    }

    /**
     * A dialog requested while no view is attached is never shown, because SkipStrategy stores
     * nothing.
     */
    override fun showMessageOKDialog(message: String, tag: String) {
        val command = ShowMessageOKDialogCommand(message, tag)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessageOKDialog(message, tag)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowMessageOKDialogCommand(
            val message: String,
            @JvmField val tag: String
    ): ViewCommand<OrderParamsView>("showMessageOKDialog", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showMessageOKDialog(message, tag)
        }
    }

    /**
     * This works like showMessageOKDialog, but the message is an Int resource id that is forwarded
     * untouched.
     */
    override fun showMessageOKDialogResource(messageRes: Int, tag: String) {
        val command = ShowMessageOKDialogResourceCommand(messageRes, tag)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessageOKDialogResource(messageRes, tag)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowMessageOKDialogResourceCommand(
            val messageRes: Int,
            @JvmField val tag: String
    ): ViewCommand<OrderParamsView>("showMessageOKDialogResource", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showMessageOKDialogResource(messageRes, tag)
        }
    }

    /**
     * Under SkipStrategy the reaction to a denied permission reaches only the views attached now.
     */
    override fun onDeniedLocationPermission() {
        val command = OnDeniedLocationPermissionCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onDeniedLocationPermission()
        }

        viewCommands.afterApply(command)
    }

    inner class OnDeniedLocationPermissionCommand
        : ViewCommand<OrderParamsView>("onDeniedLocationPermission", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.onDeniedLocationPermission()
        }
    }

    /**
     * If no view is attached when this is called, the full-tank dialog is never opened later.
     */
    override fun goToFullTankDialog() {
        val command = GoToFullTankDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.goToFullTankDialog()
        }

        viewCommands.afterApply(command)
    }

    inner class GoToFullTankDialogCommand
        : ViewCommand<OrderParamsView>("goToFullTankDialog", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.goToFullTankDialog()
        }
    }

    /**
     * This pair consists of two separate Skip commands, so nothing keeps them in step. A view
     * attaching after showCancelingError() receives neither call.
     */
    override fun showCancelingError() {
        val command = ShowCancelingErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCancelingError()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowCancelingErrorCommand
        : ViewCommand<OrderParamsView>("showCancelingError", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showCancelingError()
        }
    }

    /**
     * A hide sent while detached is dropped just like the show.
     */
    override fun hideCancelingError() {
        val command = HideCancelingErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideCancelingError()
        }

        viewCommands.afterApply(command)
    }

    inner class HideCancelingErrorCommand
        : ViewCommand<OrderParamsView>("hideCancelingError", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.hideCancelingError()
        }
    }

    /**
     * title, type and message are all non-null and are forwarded in that order.
     */
    override fun setPromoAndTitle(title: String, type: String, message: String) {
        val command = SetPromoAndTitleCommand(title, type, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setPromoAndTitle(title, type, message)
        }

        viewCommands.afterApply(command)
    }

    inner class SetPromoAndTitleCommand(
            val title: String,
            val type: String,
            val message: String
    ): ViewCommand<OrderParamsView>("setPromoAndTitle", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.setPromoAndTitle(title, type, message)
        }
    }

    /**
     * The whole SberSpasiboViewState object is held and forwarded. Nothing here reads its fields.
     */
    override fun populateSberLoyalty(response: SberSpasiboViewState) {
        val command = PopulateSberLoyaltyCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.populateSberLoyalty(response)
        }

        viewCommands.afterApply(command)
    }

    inner class PopulateSberLoyaltyCommand(
            val response: SberSpasiboViewState
    ): ViewCommand<OrderParamsView>("populateSberLoyalty", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.populateSberLoyalty(response)
        }
    }

    /**
     * bonusesAvailable, bonusesToPay and payByBonuses are forwarded together. None of them is kept
     * for a view that attaches later.
     */
    override fun populateBonusesToPay(bonusesAvailable: Float, bonusesToPay: Float, payByBonuses: Boolean) {
        val command = PopulateBonusesToPayCommand(bonusesAvailable, bonusesToPay, payByBonuses)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.populateBonusesToPay(bonusesAvailable, bonusesToPay, payByBonuses)
        }

        viewCommands.afterApply(command)
    }

    inner class PopulateBonusesToPayCommand(
            val bonusesAvailable: Float,
            val bonusesToPay: Float,
            val payByBonuses: Boolean
    ): ViewCommand<OrderParamsView>("populateBonusesToPay", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.populateBonusesToPay(bonusesAvailable, bonusesToPay, payByBonuses)
        }
    }

    /**
     * hideBonusesLayout carries bonusesAvailable, while showBonusesLayout takes nothing. Both use
     * SkipStrategy, so the last one sent is not remembered.
     */
    override fun hideBonusesLayout(bonusesAvailable: Float) {
        val command = HideBonusesLayoutCommand(bonusesAvailable)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideBonusesLayout(bonusesAvailable)
        }

        viewCommands.afterApply(command)
    }

    inner class HideBonusesLayoutCommand(
            val bonusesAvailable: Float
    ): ViewCommand<OrderParamsView>("hideBonusesLayout", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.hideBonusesLayout(bonusesAvailable)
        }
    }

    /**
     * Takes no arguments and stores nothing.
     */
    override fun showBonusesLayout() {
        val command = ShowBonusesLayoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showBonusesLayout()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowBonusesLayoutCommand
        : ViewCommand<OrderParamsView>("showBonusesLayout", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showBonusesLayout()
        }
    }

    /**
     * Clearing is not queued. A view that attaches later keeps whatever card data it shows.
     */
    override fun clearCardData() {
        val command = ClearCardDataCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.clearCardData()
        }

        viewCommands.afterApply(command)
    }

    inner class ClearCardDataCommand
        : ViewCommand<OrderParamsView>("clearCardData", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.clearCardData()
        }
    }

    /**
     * errorType is forwarded unchanged, and the error reaches only the views attached now.
     */
    override fun showSberError(errorType: SberErrorType) {
        val command = ShowSberErrorCommand(errorType)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSberError(errorType)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSberErrorCommand(
            val errorType: SberErrorType
    ): ViewCommand<OrderParamsView>("showSberError", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showSberError(errorType)
        }
    }

    /**
     * message is passed through as given, and the error is not shown again on reattach.
     */
    override fun showSberLoyaltyReserveError(message: String) {
        val command = ShowSberLoyaltyReserveErrorCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSberLoyaltyReserveError(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSberLoyaltyReserveErrorCommand(
            val message: String
    ): ViewCommand<OrderParamsView>("showSberLoyaltyReserveError", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showSberLoyaltyReserveError(message)
        }
    }

    /**
     * This is a separate Skip command from the loyalty reserve error, with the same delivery
     * rules.
     */
    override fun showSberDirectReserveError(message: String) {
        val command = ShowSberDirectReserveErrorCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSberDirectReserveError(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSberDirectReserveErrorCommand(
            val message: String
    ): ViewCommand<OrderParamsView>("showSberDirectReserveError", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showSberDirectReserveError(message)
        }
    }

    /**
     * Under OneExecutionStateStrategy, beforeApply appends the command to the queue. With no view
     * attached, the early return leaves it waiting there; when a view attaches, the restore
     * applies it and then removes it. With a view attached, the loop delivers it and afterApply
     * removes it at once, so a later recreation does not start a second payment.
     */
    override fun makePaymentBySberPay(bankInvoiceId: String, orderId: String) {
        val command = MakePaymentBySberPayCommand(bankInvoiceId, orderId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.makePaymentBySberPay(bankInvoiceId, orderId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps bankInvoiceId and orderId until the command is delivered. If several views are
     * attached, each one receives the call before afterApply removes the command.
     */
    inner class MakePaymentBySberPayCommand(
            val bankInvoiceId: String,
            val orderId: String
    ): ViewCommand<OrderParamsView>("makePaymentBySberPay", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.makePaymentBySberPay(bankInvoiceId, orderId)
        }
    }

    /**
     * secondMessage may be null and is forwarded as given.
     */
    override fun showMessage(messageType: MessageType, secondMessage: MessageType?) {
        val command = ShowMessageCommand(messageType, secondMessage)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(messageType, secondMessage)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(
            val messageType: MessageType,
            val secondMessage: MessageType?
    ): ViewCommand<OrderParamsView>("showMessage", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showMessage(messageType, secondMessage)
        }
    }

    /**
     * A hide sent while detached is lost, and the view receives no call for it.
     */
    override fun hideMessage() {
        val command = HideMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideMessage()
        }

        viewCommands.afterApply(command)
    }

    inner class HideMessageCommand
        : ViewCommand<OrderParamsView>("hideMessage", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.hideMessage()
        }
    }

    /**
     * message has no default on this override. Calls made through it get the null default declared
     * in OrderParamsView.
     */
    override fun showPostpaidPopup(messageType: PostpaidMessageType, message: String?) {
        val command = ShowPostpaidPopupCommand(messageType, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPostpaidPopup(messageType, message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowPostpaidPopupCommand(
            val messageType: PostpaidMessageType,
            val message: String?
    ): ViewCommand<OrderParamsView>("showPostpaidPopup", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showPostpaidPopup(messageType, message)
        }
    }

    /**
     * notavailableFuelsModel may be null and is passed through. The fueling data is not kept, so a
     * recreated view shows it only after a fresh call.
     */
    override fun populateCurrentFueling(currentFueling: CurrentFuelingModel, notavailableFuelsModel: List<NotavailableFuelsModel>?, isFueling:Boolean) {
        val command = PopulateCurrentFuelingCommand(currentFueling, notavailableFuelsModel, isFueling)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.populateCurrentFueling(currentFueling, notavailableFuelsModel, isFueling)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the three arguments so that apply() repeats the same call.
     */
    inner class PopulateCurrentFuelingCommand(
            val currentFueling: CurrentFuelingModel,
            val notavailableFuelsModel: List<NotavailableFuelsModel>?,
            val isFueling:Boolean
    ): ViewCommand<OrderParamsView>("populateCurrentFueling", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.populateCurrentFueling(currentFueling, notavailableFuelsModel, isFueling)
        }
    }

    /**
     * Stores nothing, so only the views attached now hide the fueling info.
     */
    override fun hideFuelingInfo() {
        val command = HideFuelingInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideFuelingInfo()
        }

        viewCommands.afterApply(command)
    }

    inner class HideFuelingInfoCommand
        : ViewCommand<OrderParamsView>("hideFuelingInfo", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.hideFuelingInfo()
        }
    }

    /**
     * The dialog opens only on the views attached at call time.
     */
    override fun showSugDialog() {
        val command = ShowSugDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSugDialog()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSugDialogCommand
        : ViewCommand<OrderParamsView>("showSugDialog", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showSugDialog()
        }
    }

    /**
     * Takes no arguments and uses SkipStrategy, so it is never replayed.
     */
    override fun gunInTank() {
        val command = GunInTankCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.gunInTank()
        }

        viewCommands.afterApply(command)
    }

    inner class GunInTankCommand
        : ViewCommand<OrderParamsView>("gunInTank", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.gunInTank()
        }
    }

    /**
     * Takes no arguments and uses SkipStrategy like gunInTank. The two are separate commands, so
     * neither replaces the other.
     */
    override fun insertGun() {
        val command = InsertGunCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.insertGun()
        }

        viewCommands.afterApply(command)
    }

    inner class InsertGunCommand
        : ViewCommand<OrderParamsView>("insertGun", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.insertGun()
        }
    }

    /**
     * Under SkipStrategy this reaches only the views attached now.
     */
    override fun prepaid() {
        val command = PrepaidCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.prepaid()
        }

        viewCommands.afterApply(command)
    }

    inner class PrepaidCommand
        : ViewCommand<OrderParamsView>("prepaid", SkipStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.prepaid()
        }
    }

    /**
     * This method comes from FuelingStatusHandlerView, which OrderParamsView extends. Here it uses
     * AddToEndSingleStrategy, so an open request sent while detached is kept and the dialog opens
     * when a view attaches.
     */
    override fun openConfirmCancelDialog() {
        val command = OpenConfirmCancelDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.openConfirmCancelDialog()
        }

        viewCommands.afterApply(command)
    }

    inner class OpenConfirmCancelDialogCommand
        : ViewCommand<OrderParamsView>("openConfirmCancelDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.openConfirmCancelDialog()
        }
    }

    /**
     * Open and close are different command classes, so AddToEndSingleStrategy does not let one
     * replace the other. After open then close, the queue holds both in that order, and an
     * attaching view opens the dialog and then closes it.
     */
    override fun closeConfirmCancelDialog() {
        val command = CloseConfirmCancelDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.closeConfirmCancelDialog()
        }

        viewCommands.afterApply(command)
    }

    inner class CloseConfirmCancelDialogCommand
        : ViewCommand<OrderParamsView>("closeConfirmCancelDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.closeConfirmCancelDialog()
        }
    }

    /**
     * The latest show flag stays queued and is applied to every view that attaches afterwards.
     */
    override fun showCancelProcessDialogView(show: Boolean) {
        val command = ShowCancelProcessDialogViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCancelProcessDialogView(show)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowCancelProcessDialogViewCommand(
            val show: Boolean
    ): ViewCommand<OrderParamsView>("showCancelProcessDialogView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showCancelProcessDialogView(show)
        }
    }

    /**
     * Unlike the error dialogs above, this one uses AddToEndSingleStrategy. The latest call stays
     * in the queue and is applied again each time a view attaches.
     */
    override fun showAccidentGasStationError(message: String, tag: String, positiveBtnResId: Int, needShowTitle: Boolean) {
        val command = ShowAccidentGasStationErrorCommand(message, tag, positiveBtnResId, needShowTitle)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAccidentGasStationError(message, tag, positiveBtnResId, needShowTitle)
        }

        viewCommands.afterApply(command)
    }

    /**
     * positiveBtnResId and needShowTitle are kept with the message and tag, so a replay shows the
     * same button and title choice.
     */
    inner class ShowAccidentGasStationErrorCommand(
            val message: String,
            @JvmField val tag: String,
            val positiveBtnResId: Int,
            val needShowTitle: Boolean
    ): ViewCommand<OrderParamsView>("showAccidentGasStationError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showAccidentGasStationError(message, tag, positiveBtnResId, needShowTitle)
        }
    }

    /**
     * The last call wins. showWaitStatusDialogView(true) followed by
     * showWaitStatusDialogView(false) leaves only the false command for a view attaching later.
     */
    override fun showWaitStatusDialogView(show: Boolean) {
        val command = ShowWaitStatusDialogViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showWaitStatusDialogView(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command is stored, so apply() can run more than once: once per attaching view.
     */
    inner class ShowWaitStatusDialogViewCommand(
            val show: Boolean
    ): ViewCommand<OrderParamsView>("showWaitStatusDialogView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderParamsView) {
            view.showWaitStatusDialogView(show)
        }
    }
}
