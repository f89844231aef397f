/*
 * Sits between the presenter and any attached bank card dialog views. Each call wraps its
 * arguments in a command, passes it to the command queue, forwards the call to every attached
 * view, and then passes it to the queue again. The strategy named in each command decides whether
 * the queue keeps it. Kept commands are re-run through their apply methods when a view attaches.
 * Only toggleProgress and activeCardChanged use AddToEndSingleStrategy; every other method uses
 * SkipStrategy and is not kept.
 */
package ru.tordeza.fuelup.presentation.payment_methods.bankcard.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import ru.tordeza.fuelup.model.entity.payment.BalanceAccount
import ru.tordeza.fuelup.model.entity.payment.BankCardData
import ru.tordeza.fuelup.model.entity.payment.WalletAccount

class `BankCardDialogView$$State` : MvpViewState<BankCardDialogView>(), BankCardDialogView {

    override fun setData(
        bankCards: List<BankCardData>,
        balanceAccount: List<BalanceAccount>,
        wallets: List<WalletAccount>,
        sberPay: BankCardData?
    ) {
        val command =
            SetDataCommand(bankCards, balanceAccount, wallets, sberPay)
        // The queue sees the command before the no-view check, so a command the strategy keeps is
        // stored even when nothing is attached yet.
        viewCommands.beforeApply(command)

        // With no view attached, nothing is delivered now and afterApply is skipped; only a stored
        // command reaches a later view.
        if (hasNotView()) return;

        for (view in views) {
            view.setData(bankCards, balanceAccount, wallets, sberPay)
        }

        viewCommands.afterApply(command)
    }

    override fun toggleProgress(show: Boolean) {
        val command =
            ToggleProgressCommand(
                show
            )
        // AddToEndSingleStrategy keeps one progress command at most, so toggleProgress(true)
        // followed by toggleProgress(false) leaves only the false call to replay.
        viewCommands.beforeApply(command)

        if (hasNotView()) return;

        for (view in views) {
            view.toggleProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun activeCardChanged() {
        val command =
            ActiveCardChangedCommand()
        // This command also keeps only a single queued copy, so repeated changes replay once to a
        // newly attached view.
        viewCommands.beforeApply(command)

        if (hasNotView()) return;

        for (view in views) {
            view.activeCardChanged()
        }

        viewCommands.afterApply(command)
    }

    override fun showContent(show: Boolean) {
        val command =
            ShowContentCommand(
                show
            )
        // SkipStrategy keeps nothing here, so a showContent call made while no view is attached
        // never reaches a view.
        viewCommands.beforeApply(command)

        if (hasNotView()) return;

        for (view in views) {
            view.showContent(show)
        }

        viewCommands.afterApply(command)
    }

    override fun close() {
        val command = CloseCommand()
        // A close issued with no view attached is dropped rather than replayed, because this
        // command uses SkipStrategy.
        viewCommands.beforeApply(command)

        if (hasNotView()) return;

        for (view in views) {
            view.close()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the four setData arguments so that apply can repeat the exact call on a view; the
     * string passed to ViewCommand is the command's tag.
     */
    inner class SetDataCommand(
        val bankCards: List<BankCardData>,
        val balanceAccount: List<BalanceAccount>,
        val wallets: List<WalletAccount>,
        val sberPay: BankCardData?
    ) : ViewCommand<BankCardDialogView>("setData", SkipStrategy::class.java) {

        override fun apply(view: BankCardDialogView) {
            view.setData(bankCards, balanceAccount, wallets, sberPay)
        }
    }

    inner class ToggleProgressCommand(
        val show: Boolean
    ) : ViewCommand<BankCardDialogView>("toggleProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: BankCardDialogView) {
            view.toggleProgress(show)
        }
    }

    inner class ActiveCardChangedCommand(
    ) : ViewCommand<BankCardDialogView>("activeCardChanged", AddToEndSingleStrategy::class.java) {

        override fun apply(view: BankCardDialogView) {
            view.activeCardChanged()
        }
    }

    /**
     * The flag is stored as needShow and passed unchanged to showContent when the command is
     * applied.
     */
    inner class ShowContentCommand(
        val needShow: Boolean
    ) : ViewCommand<BankCardDialogView>("showContent", SkipStrategy::class.java) {

        override fun apply(view: BankCardDialogView) {
            view.showContent(needShow)
        }
    }

    inner class CloseCommand(
    ) : ViewCommand<BankCardDialogView>("close", SkipStrategy::class.java) {

        override fun apply(view: BankCardDialogView) {
            view.close()
        }
    }
}
