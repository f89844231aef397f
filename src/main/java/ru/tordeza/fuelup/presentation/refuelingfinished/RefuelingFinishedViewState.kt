/*
 * Implements RefuelingFinishedView as a Moxy view state that forwards each call to every attached
 * view and records it as a command according to its strategy. Each method builds a command, passes
 * it to viewCommands.beforeApply, returns early when no view is attached, calls the views, then
 * calls afterApply. SkipStrategy commands are not kept, so calls made while detached are lost. The
 * order params command is kept as the single latest entry and reapplied to a view that attaches
 * later.
 */
package ru.tordeza.fuelup.presentation.refuelingfinished

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.tordeza.fuelup.model.entity.FuelOrderParams

class `RefuelingFinishedView$$State` : MvpViewState<RefuelingFinishedView>(), RefuelingFinishedView {
    override fun setOrderParamsData(orderParams: FuelOrderParams) {
        val command = SetOrderParamsDataCommand(orderParams)
        viewCommands.beforeApply(command)
        // Returning here still leaves the command recorded by beforeApply, so a view attaching
        // later receives the latest order params.
        if (hasNotView()) return

        views.forEach {
            it.setOrderParamsData(orderParams)
        }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy replaces any earlier command of this type, so a reattached view gets
     * only the newest order params, not every past call.
     */
    inner class SetOrderParamsDataCommand(val orderParams: FuelOrderParams) : ViewCommand<RefuelingFinishedView>("setOrderParamsData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingFinishedView) {
            view.setOrderParamsData(orderParams)
        }

    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.hideKeyboard()
        }
        viewCommands.afterApply(command)
    }

    inner class HideKeyboardCommand() : ViewCommand<RefuelingFinishedView>("hideKeyboard", SkipStrategy::class.java) {
        override fun apply(view: RefuelingFinishedView) {
            view.hideKeyboard()
        }

    }

    override fun showReviewThanksView(onClose: () -> Unit) {
        val command = ShowReviewThanksViewCommand(onClose)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showReviewThanksView(onClose)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The onClose callback is held only for this call; with SkipStrategy it is not replayed to a
     * view that attaches later.
     */
    inner class ShowReviewThanksViewCommand(val onClose: () -> Unit) : ViewCommand<RefuelingFinishedView>("showReviewThanksView", SkipStrategy::class.java) {
        override fun apply(view: RefuelingFinishedView) {
            view.showReviewThanksView(onClose)
        }
    }

    override fun showProgressHolder(needShow: Boolean) {
        val command = ShowProgressHolderCommand(needShow)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach {
            it.showProgressHolder(needShow)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressHolderCommand(val needShow: Boolean) : ViewCommand<RefuelingFinishedView>("showProgressHolder", SkipStrategy::class.java) {
        override fun apply(view: RefuelingFinishedView) {
            view.showProgressHolder(needShow)
        }
    }
}
