/*
 * Implements LoyaltyListView as a Moxy view state that sits between the presenter and any attached
 * views. Each interface call wraps its arguments in a matching command object and hands it to
 * viewCommands before delivery. It then forwards the call to every attached view and reports the
 * command back after delivery. Every command is declared with SkipStrategy, so nothing is queued,
 * and calls made while no view is attached are lost rather than restored when a view attaches.
 */
package ru.tordeza.fuelup.presentation.loyalty.list

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SkipStrategy
import ru.tordeza.fuelup.model.entity.loyalty.LoyaltyListData
import ru.tordeza.fuelup.ui.loyalty.list.adapter.LoyaltyAdapterHelper

class `LoyaltyListView$$State` : MvpViewState<LoyaltyListView>(), LoyaltyListView {

    override fun populateData(loyaltyListData: LoyaltyListData) {
        val command = PopulateDataCommand(loyaltyListData)
        // beforeApply runs before the view check so the command's strategy sees every call, even
        // with no view attached; with SkipStrategy it keeps nothing.
        viewCommands.beforeApply(command)

        // With no attached view the method returns here, so afterApply never runs and the call has
        // no lasting effect.
        if (hasNotView()) return

        // Forwarding goes to each attached view, so with two attached views both receive the same
        // data object.
        views.forEach { it.populateData(loyaltyListData) }
        viewCommands.afterApply(command)
    }
    /**
     * The command object holds the call's arguments so that apply can repeat the call on a given
     * view; the name string identifies the command to the strategy.
     */
    inner class PopulateDataCommand(val loyaltyListData: LoyaltyListData) : ViewCommand<LoyaltyListView>("populateData", SkipStrategy::class.java) {
        override fun apply(view: LoyaltyListView) {
            view.populateData(loyaltyListData)
        }
    }

    override fun hideViewLoading() {
        val command = HideViewLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideViewLoading() }
        viewCommands.afterApply(command)
    }
    inner class HideViewLoadingCommand : ViewCommand<LoyaltyListView>("hideViewLoading", SkipStrategy::class.java) {
        override fun apply(view: LoyaltyListView) {
            view.hideViewLoading()
        }
    }

    override fun showRefreshingProgress(needShow: Boolean) {
        val command = ShowRefreshingProgressCommand(needShow)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showRefreshingProgress(needShow) }
        viewCommands.afterApply(command)
    }
    inner class ShowRefreshingProgressCommand(val needShow: Boolean) : ViewCommand<LoyaltyListView>("showRefreshingProgress", SkipStrategy::class.java) {
        override fun apply(view: LoyaltyListView) {
            view.showRefreshingProgress(needShow)
        }
    }

    override fun enableEditMode(show: Boolean) {
        val command = EnableEditModeCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.enableEditMode(show) }
        viewCommands.afterApply(command)
    }
    inner class EnableEditModeCommand(val show: Boolean) : ViewCommand<LoyaltyListView>("enableEditMode", SkipStrategy::class.java) {
        override fun apply(view: LoyaltyListView) {
            view.enableEditMode(show)
        }
    }

    override fun showRemoveConfirmationDialog(loyalty: LoyaltyAdapterHelper.ActionLoyalty) {
        val command = ShowRemoveConfirmationDialogCommand(loyalty)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showRemoveConfirmationDialog(loyalty) }
        viewCommands.afterApply(command)
    }
    inner class ShowRemoveConfirmationDialogCommand(val loyalty: LoyaltyAdapterHelper.ActionLoyalty) : ViewCommand<LoyaltyListView>("showRemoveConfirmationDialog", SkipStrategy::class.java) {
        override fun apply(view: LoyaltyListView) {
            view.showRemoveConfirmationDialog(loyalty)
        }
    }

    /**
     * An override cannot restate the default, so the interface's null default for messageResId
     * applies at the call site, and null is passed on unchanged to each view.
     */
    override fun showEmptyView(messageResId: Int?) {
        val command = ShowEmptyViewCommand(messageResId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showEmptyView(messageResId) }
        viewCommands.afterApply(command)
    }
    inner class ShowEmptyViewCommand(val messageResId: Int?) : ViewCommand<LoyaltyListView>("showEmptyView", SkipStrategy::class.java) {
        override fun apply(view: LoyaltyListView) {
            view.showEmptyView(messageResId)
        }
    }

    override fun showErrorAlert(headerResId: Int, messageResId: Int) {
        val command = ShowErrorAlertCommand(headerResId, messageResId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorAlert(headerResId, messageResId) }
        viewCommands.afterApply(command)
    }
    inner class ShowErrorAlertCommand(val headerResId: Int, val messageResId: Int) : ViewCommand<LoyaltyListView>("showErrorAlert", SkipStrategy::class.java) {
        override fun apply(view: LoyaltyListView) {
            view.showErrorAlert(headerResId, messageResId)
        }
    }

}
