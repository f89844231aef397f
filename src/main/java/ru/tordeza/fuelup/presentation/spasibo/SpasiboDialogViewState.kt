/*
 * Implements the Moxy view state for SpasiboDialogView as a relay between the presenter and any
 * attached views. Each call wraps itself in a command and lets the command queue record it under
 * its strategy. It then forwards the call to every attached view and reports to the queue that it
 * was applied. Commands still queued are later replayed through their apply methods when a view
 * attaches.
 */
package ru.tordeza.fuelup.presentation.spasibo

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy resolves the view state class by this name
class `SpasiboDialogView$$State` : MvpViewState<SpasiboDialogView>(), SpasiboDialogView {

    override fun toggleProgress(show: Boolean) {
        val command = ToggleProgressCommand(show)
        // beforeApply runs even when no view is attached, so the strategy still records the
        // command for later replay.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.toggleProgress(show)
        }
        // This is skipped when no view was attached, so a OneExecutionStateStrategy command stays
        // queued until a view receives it.
        viewCommands.afterApply(command)
    }

    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.close()
        viewCommands.afterApply(command)
    }

    override fun onSuccessRegistered() {
        val command = OnSuccessRegisteredCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.onSuccessRegistered()
        viewCommands.afterApply(command)
    }

    override fun onRegistrationError() {
        val command = OnRegistrationErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.onRegistrationError()
        viewCommands.afterApply(command)
    }

    inner class CloseCommand : ViewCommand<SpasiboDialogView>("close", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpasiboDialogView) {
            view.close()
        }
    }

    /**
     * The name string is the command tag that AddToEndSingleStrategy matches on. For example,
     * toggleProgress(true) then toggleProgress(false) with no view attached leaves only the false
     * command queued.
     */
    inner class ToggleProgressCommand(
        val show: Boolean
    ) : ViewCommand<SpasiboDialogView>("toggleProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SpasiboDialogView) {
            view.toggleProgress(show)
        }
    }

    inner class OnSuccessRegisteredCommand : ViewCommand<SpasiboDialogView>("onSuccessRegistered", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpasiboDialogView) {
            view.onSuccessRegistered()
        }
    }

    inner class OnRegistrationErrorCommand : ViewCommand<SpasiboDialogView>("onRegistrationError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpasiboDialogView) {
            view.onRegistrationError()
        }
    }
}
