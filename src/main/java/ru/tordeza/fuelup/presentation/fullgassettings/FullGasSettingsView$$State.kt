/*
 * Queues and forwards FullGasSettingsView calls for FullGasSettingsPresenter, in the same way as
 * the filters view state. Each method stores its command through beforeApply, delivers it directly
 * only when a view is attached, and then calls afterApply. The commands use
 * AddToEndSingleStrategy, except hideKeyboard, which uses SkipStrategy to match the interface
 * annotation.
 */
package ru.tordeza.fuelup.presentation.fullgassettings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

class `FullGasSettingsView$$State` : MvpViewState<FullGasSettingsView>(), FullGasSettingsView {
    override fun switchAlwaysFullTank(alwaysFullTank: Boolean) {
        val command = SwitchAlwaysFullTankCommand(alwaysFullTank)
        viewCommands.beforeApply(command)
        // A command returned from here early is still replayed later, except hideKeyboard.
        if (hasNotView()) return
        for (view in views) {
            view.switchAlwaysFullTank(alwaysFullTank)
        }
        viewCommands.afterApply(command)
    }

    override fun setLitersFullTank(litersFullTank: Int) {
        val command = SetLitersFullTankCommand(litersFullTank)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setLitersFullTank(litersFullTank)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy, beforeApply stores nothing, so with no view attached this call is lost.
     */
    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideKeyboard()
        }
        viewCommands.afterApply(command)
    }

    /**
     * close is kept in the queue, so a view that attaches after the call receives close again on
     * replay.
     */
    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.close()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: showProgress(true) followed by showProgress(false) on a failed save leaves only
     * false queued.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(show)
        }
        viewCommands.afterApply(command)
    }

    inner class SwitchAlwaysFullTankCommand constructor(val alwaysFullTank: Boolean) :
        ViewCommand<FullGasSettingsView>("switchAlwaysFullTank", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FullGasSettingsView) {
            view.switchAlwaysFullTank(alwaysFullTank)
        }
    }

    inner class SetLitersFullTankCommand constructor(val litersFullTank: Int) :
        ViewCommand<FullGasSettingsView>("setLitersFullTank", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FullGasSettingsView) {
            view.setLitersFullTank(litersFullTank)
        }
    }

    /**
     * SkipStrategy means this command is never replayed and only reaches views attached at the
     * time of the call.
     */
    inner class HideKeyboardCommand :
        ViewCommand<FullGasSettingsView>("hideKeyboard", SkipStrategy::class.java) {
        override fun apply(view: FullGasSettingsView) {
            view.hideKeyboard()
        }
    }

    inner class CloseCommand :
        ViewCommand<FullGasSettingsView>("close", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FullGasSettingsView) {
            view.close()
        }
    }

    /**
     * Only the newest showProgress command stays queued.
     */
    inner class ShowProgressCommand constructor(val show: Boolean) :
        ViewCommand<FullGasSettingsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FullGasSettingsView) {
            view.showProgress(show)
        }
    }
}
