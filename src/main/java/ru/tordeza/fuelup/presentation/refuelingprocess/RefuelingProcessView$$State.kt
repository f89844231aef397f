/*
 * Records each call made on the refueling view as a command object and forwards it to whichever
 * views are attached at that moment. Each override builds its command, hands it to
 * viewCommands.beforeApply so the AddToEndSingle strategy can queue it, returns early when no view
 * is attached, and otherwise calls the same method on every attached view before afterApply. The
 * queue keeps the newest command of each kind, so a view that attaches later, for example after a
 * screen is recreated, receives the latest state of each kind instead of every intermediate call.
 */
package ru.tordeza.fuelup.presentation.refuelingprocess

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.tordeza.fuelup.model.entity.FuelOrderParams

// Moxy finds the view state by this exact class name
class `RefuelingProcessView$$State` :
    MvpViewState<RefuelingProcessView>(),
    RefuelingProcessView {

    /**
     * Every override below follows the same order: queue the command, stop if detached, deliver
     * it, then call afterApply.
     */
    override fun setOrderParamsData(orderParams: FuelOrderParams) {
        val command = SetOrderParamsDataCommand(orderParams)
        // With AddToEndSingleStrategy, an earlier queued command with the same tag
        // "setOrderParamsData" is removed and this one appended, so only the newest order params
        // survive for replay.
        viewCommands.beforeApply(command)

        // When nothing is attached the method stops here, but the command is already queued and
        // will be applied once a view attaches, so the call is not lost.
        if (hasNotView()) return

        for (view in views)
            view.setOrderParamsData(orderParams)

        // Called only after every attached view has received the call, and skipped on the early
        // return above.
        viewCommands.afterApply(command)
    }

    /**
     * For example, setMessage("a", false, "x") followed by setMessage("b", true, "y") while
     * detached leaves one queued command, so a view that attaches later is given only "y".
     */
    override fun setMessage(type: String, pumpsPing: Boolean, message: String) {
        val command = SetMessageCommand(type, pumpsPing, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.setMessage(type, pumpsPing, message)

        viewCommands.afterApply(command)
    }

    override fun showRefuelingCompletedNotFull(message: String) {
        val command = ShowRefuelingCompletedNotFullCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.showRefuelingCompletedNotFull(message)

        viewCommands.afterApply(command)
    }

    /**
     * Calling this with true and then with false leaves a single queued command with show = false,
     * so a re-attached view does not show a stale spinner.
     */
    override fun toggleLoadingProgress(show: Boolean) {
        val command = ToggleLoadingProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.toggleLoadingProgress(show)

        viewCommands.afterApply(command)
    }

    /**
     * Commands without arguments are queued too, and replaying them repeats the call on the newly
     * attached view.
     */
    override fun showStationReadyStatus() {
        val command = ShowStationReadyStatusCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.showStationReadyStatus()

        viewCommands.afterApply(command)
    }

    override fun showFuelingStatus() {
        val command = ShowFuelingStatusCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.showFuelingStatus()

        viewCommands.afterApply(command)
    }

    /**
     * Show and hide use different tags, so both stay queued: calling show and then hide replays
     * show first and hide last, leaving the error hidden, while calling show again moves it behind
     * hide.
     */
    override fun showCancelingError() {
        val command = ShowCancelingErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.showCancelingError()

        viewCommands.afterApply(command)
    }

    override fun hideCancelingError() {
        val command = HideCancelingErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.hideCancelingError()

        viewCommands.afterApply(command)
    }

    /**
     * Open and close are separate tags as well, so the order of the latest open and close calls
     * decides whether a re-attached view ends with the dialog open.
     */
    override fun openConfirmCancelDialog() {
        val command = OpenConfirmCancelDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.openConfirmCancelDialog()

        viewCommands.afterApply(command)
    }

    override fun closeConfirmCancelDialog() {
        val command = CloseConfirmCancelDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.closeConfirmCancelDialog()

        viewCommands.afterApply(command)
    }

    /**
     * The flag is stored in the command, so the latest true or false is what a re-attached view
     * receives.
     */
    override fun showCancelProcessDialogView(show: Boolean) {
        val command = ShowCancelProcessDialogViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.showCancelProcessDialogView(show)

        viewCommands.afterApply(command)
    }

    /**
     * All four arguments are captured in the command so a replay rebuilds the same error with the
     * same tag, button resource and title setting.
     */
    override fun showAccidentGasStationError(
        message: String,
        tag: String,
        positiveBtnResId: Int,
        needShowTitle: Boolean
    ) {
        val command = ShowAccidentGasStationErrorCommand(
            message,
            tag,
            positiveBtnResId,
            needShowTitle
        )
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.showAccidentGasStationError(
                message,
                tag,
                positiveBtnResId,
                needShowTitle
            )

        viewCommands.afterApply(command)
    }

    override fun showWaitStatusDialogView(show: Boolean) {
        val command = ShowWaitStatusDialogViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views)
            view.showWaitStatusDialogView(show)

        viewCommands.afterApply(command)
    }



    /**
     * Each command keeps the arguments of one call and passes the method name as its tag, which is
     * what the strategy matches when it replaces an older command; apply is called by Moxy when
     * the command is replayed to a view.
     */
    inner class SetOrderParamsDataCommand(val orderParams: FuelOrderParams)
        : ViewCommand<RefuelingProcessView>("setOrderParamsData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.setOrderParamsData(orderParams)
        }
    }

    /**
     * The three values are replayed together, so a later setMessage replaces the type, ping flag
     * and text as one unit.
     */
    inner class SetMessageCommand(val type: String,
                                  val pumpsPing: Boolean,
                                  val message: String)
        : ViewCommand<RefuelingProcessView>("setMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.setMessage(type, pumpsPing, message)
        }
    }

    inner class ShowRefuelingCompletedNotFullCommand(val message: String)
        : ViewCommand<RefuelingProcessView>("showRefuelingCompletedNotFull", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.showRefuelingCompletedNotFull(message)
        }
    }

    inner class ToggleLoadingProgressCommand(val show: Boolean)
        : ViewCommand<RefuelingProcessView>("toggleLoadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.toggleLoadingProgress(show)
        }
    }

    /**
     * Holds no data; only its tag distinguishes it from other queued commands.
     */
    inner class ShowStationReadyStatusCommand()
        : ViewCommand<RefuelingProcessView>("showStationReadyStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.showStationReadyStatus()
        }
    }

    inner class ShowFuelingStatusCommand()
        : ViewCommand<RefuelingProcessView>("showFuelingStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.showFuelingStatus()
        }
    }

    inner class ShowCancelingErrorCommand()
        : ViewCommand<RefuelingProcessView>("showCancelingError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.showCancelingError()
        }
    }

    inner class HideCancelingErrorCommand()
        : ViewCommand<RefuelingProcessView>("hideCancelingError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.hideCancelingError()
        }
    }

    inner class OpenConfirmCancelDialogCommand()
        : ViewCommand<RefuelingProcessView>("openConfirmCancelDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.openConfirmCancelDialog()
        }
    }

    inner class CloseConfirmCancelDialogCommand()
        : ViewCommand<RefuelingProcessView>("closeConfirmCancelDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.closeConfirmCancelDialog()
        }
    }

    inner class ShowCancelProcessDialogViewCommand(val show: Boolean)
        : ViewCommand<RefuelingProcessView>("showCancelProcessDialogView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.showCancelProcessDialogView(show)
        }
    }

    /**
     * The tag passed to the view is a property of this command, separate from the
     * "showAccidentGasStationError" string used as the command's own queue tag.
     */
    inner class ShowAccidentGasStationErrorCommand(
        val message: String,
        @JvmField val tag: String,
        val positiveBtnResId: Int,
        val needShowTitle: Boolean
    )
        : ViewCommand<RefuelingProcessView>("showAccidentGasStationError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.showAccidentGasStationError(
                message,
                tag,
                positiveBtnResId,
                needShowTitle
            )
        }
    }

    /**
     * Like the other dialog toggles, only the last show value for this tag is kept for replay.
     */
    inner class ShowWaitStatusDialogViewCommand(val show: Boolean)
        : ViewCommand<RefuelingProcessView>("showWaitStatusDialogView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RefuelingProcessView) {
            view.showWaitStatusDialogView(show)
        }
    }
}
