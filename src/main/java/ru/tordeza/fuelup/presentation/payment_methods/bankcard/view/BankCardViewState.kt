/*
 * Relays calls from the bank card presenter to every attached bank card view. Each method builds a
 * command holding its arguments and passes it to the command queue before and after the forward.
 * Every command uses SkipStrategy, so none is stored. Any call made while no view is attached is
 * lost, and a view attached later receives none of these calls. That includes the data set by
 * setData, which must be sent again after a new view attaches. The nested command classes only
 * capture arguments so that apply can repeat the original call on a given view.
 */
package ru.tordeza.fuelup.presentation.payment_methods.bankcard.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SkipStrategy

import ru.tordeza.fuelup.model.entity.payment.BalanceAccount
import ru.tordeza.fuelup.model.entity.payment.BankCardData
import ru.tordeza.fuelup.model.entity.payment.WalletAccount
import ru.tordeza.fuelup.ui.payment_methods.bankcard.adapter.BankCardAdapterHelper

class `BankCardView$$State` : MvpViewState<BankCardView>(), BankCardView {

    override fun setData(
        bankCards: List<BankCardData>,
        balanceAccount: List<BalanceAccount>,
        wallets: List<WalletAccount>,
        sberPay: BankCardData?
    ) {
        val command =
            SetDataCommand(bankCards, balanceAccount, wallets, sberPay)
        // Under SkipStrategy this hands the command to the queue without storing it.
        viewCommands.beforeApply(command)

        // Returns before forwarding when no view is attached; because nothing was stored, this
        // call is simply dropped.
        if (hasNotView()) return;

        // Every attached view receives the same list instances; nothing is copied here.
        for (view in views) {
            view.setData(bankCards, balanceAccount, wallets, sberPay)
        }

        viewCommands.afterApply(command)
    }

    override fun hideViewLoading() {
        val command =
            HideViewLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return;

        for (view in views) {
            view.hideViewLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun removeCard(position: Int) {
        val command =
            RemoveCardCommand(
                position
            )
        // The position goes through unchanged; a removal sent while no view is attached is never
        // applied to a view attached later.
        viewCommands.beforeApply(command)

        if (hasNotView()) return;

        for (view in views) {
            view.removeCard(position)
        }

        viewCommands.afterApply(command)
    }

    override fun showRefreshingProgress(needShow: Boolean) {
        val command =
            ShowRefreshingProgressCommand(
                needShow
            )
        // A refreshing indicator toggled with no view attached is lost, so a later view shows
        // whatever state it starts with.
        viewCommands.beforeApply(command)

        if (hasNotView()) return;

        for (view in views) {
            view.showRefreshingProgress(needShow)
        }

        viewCommands.afterApply(command)
    }

    override fun enableEditMode(show: Boolean) {
        val command =
            EnableEditModeCommand(
                show
            )
        // The edit mode flag is forwarded as given; no stored command restores edit mode on a
        // later view.
        viewCommands.beforeApply(command)

        if (hasNotView()) return;

        for (view in views) {
            view.enableEditMode(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showRemoveConfirmationDialog(actionCard: BankCardAdapterHelper.ActionCard) {
        val command =
            ShowRemoveConfirmationDialogCommand(
                actionCard
            )
        // The confirmation request is delivered only to views attached at this moment; it is not
        // shown again on reattach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return;

        for (view in views) {
            view.showRemoveConfirmationDialog(actionCard)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Captures the setData arguments under the setData tag so apply can repeat the call on a
     * single view.
     */
    inner class SetDataCommand(
        val bankCards: List<BankCardData>,
        val balanceAccount: List<BalanceAccount>,
        val wallets: List<WalletAccount>,
        val sberPay: BankCardData?
    ) : ViewCommand<BankCardView>("setData", SkipStrategy::class.java) {

        override fun apply(view: BankCardView) {
            view.setData(bankCards, balanceAccount, wallets, sberPay)
        }
    }

    inner class HideViewLoadingCommand(
    ) : ViewCommand<BankCardView>("hideViewLoading", SkipStrategy::class.java) {

        override fun apply(view: BankCardView) {
            view.hideViewLoading()
        }
    }

    /**
     * Keeps the position from removeCard so apply can pass it to a view unchanged.
     */
    inner class RemoveCardCommand(
        val position: Int
    ) : ViewCommand<BankCardView>("removeCard", SkipStrategy::class.java) {

        override fun apply(view: BankCardView) {
            view.removeCard(position)
        }
    }

    inner class ShowRefreshingProgressCommand(
        val needShow: Boolean
    ) : ViewCommand<BankCardView>("showRefreshingProgress", SkipStrategy::class.java) {

        override fun apply(view: BankCardView) {
            view.showRefreshingProgress(needShow)
        }
    }

    inner class EnableEditModeCommand(
        val show: Boolean
    ) : ViewCommand<BankCardView>("enableEditMode", SkipStrategy::class.java) {

        override fun apply(view: BankCardView) {
            view.enableEditMode(show)
        }
    }

    /**
     * Holds the card that the confirmation is about and passes it on to
     * showRemoveConfirmationDialog.
     */
    inner class ShowRemoveConfirmationDialogCommand(
        val actionCard: BankCardAdapterHelper.ActionCard
    ) : ViewCommand<BankCardView>("showRemoveConfirmationDialog", SkipStrategy::class.java) {

        override fun apply(view: BankCardView) {
            view.showRemoveConfirmationDialog(actionCard)
        }
    }
}
