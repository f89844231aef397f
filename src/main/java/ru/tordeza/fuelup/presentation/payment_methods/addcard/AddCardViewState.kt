/*
 * Records each AddCardView call as a command and forwards it to every attached view. With no view
 * attached, the call returns right after beforeApply.
 */
package ru.tordeza.fuelup.presentation.payment_methods.addcard

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SkipStrategy

class `AddCardView$$State` : MvpViewState<AddCardView>(), AddCardView {

    override fun toggleProgress(show: Boolean) {
        val command = ToggleProgressCommand(show)
        viewCommands.beforeApply(command)
        // Under SkipStrategy nothing is kept for later, so calls made while no view is attached
        // are lost rather than replayed on attach.
        if (hasNotView()) return

        views.forEach { it.toggleProgress(show) }
        viewCommands.afterApply(command)
    }

    override fun goToAddingConfirmation(url: String, post: String) {
        val command = GoToAddingConfirmationCommand(url, post)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.goToAddingConfirmation(url, post) }
        viewCommands.afterApply(command)
    }

    /**
     * Each command holds its call's arguments so apply can repeat that call on a given view.
     */
    inner class ToggleProgressCommand(val show: Boolean) : ViewCommand<AddCardView>("toggleProgress", SkipStrategy::class.java) {
        override fun apply(view: AddCardView) {
            view.toggleProgress(show)
        }
    }

    inner class GoToAddingConfirmationCommand(val url: String, val post: String) : ViewCommand<AddCardView>("goToAddingConfirmation", SkipStrategy::class.java) {
        override fun apply(view: AddCardView) {
            view.goToAddingConfirmation(url, post)
        }
    }
}
