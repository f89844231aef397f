/*
 * Implements EnterAmountView as a Moxy view state. Each call becomes a command that is passed to
 * viewCommands.beforeApply, forwarded to every attached view, and then passed to afterApply.
 * Without an attached view the method returns right after beforeApply, leaving any stored command
 * for later replay. close and showProgress use AddToEndSingleStrategy, so only the latest command
 * of each kind is kept: for example, showProgress(true) followed by showProgress(false) leaves
 * only the false command. hideKeyboard uses SkipStrategy and is never kept.
 */
package ru.tordeza.fuelup.presentation.orderparams.enter_amount

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

class `EnterAmountView$$State` : MvpViewState<EnterAmountView>(), EnterAmountView {

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.hideKeyboard()
        }

        viewCommands.afterApply(command)
    }

    inner class HideKeyboardCommand internal constructor() :
        ViewCommand<EnterAmountView>("hideKeyboard", SkipStrategy::class.java) {

        override fun apply(view: EnterAmountView) {
            view.hideKeyboard()
        }
    }

    override fun close() {
        val command = CloseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.close()
        }

        viewCommands.afterApply(command)
    }

    inner class CloseCommand internal constructor() :
        ViewCommand<EnterAmountView>("close", AddToEndSingleStrategy::class.java) {

        override fun apply(view: EnterAmountView) {
            view.close()
        }
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showProgress(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The tag passed to ViewCommand matches the method name, and the strategy matches the one
     * annotated on EnterAmountView.
     */
    inner class ShowProgressCommand internal constructor(
        val show: Boolean
    ) : ViewCommand<EnterAmountView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: EnterAmountView) {
            view.showProgress(show)
        }
    }

}
