/*
 * Records each PaymentHistoryView call as a command in the view-state queue and passes it on to
 * every attached view, so a recreated screen is rebuilt by replaying the queue. Each method
 * follows one order: build the command, let its strategy update the queue, stop if no view is
 * attached, call all views, then let the strategy act after delivery. The strategy named in each
 * command decides what survives in the queue.
 */
package ru.tordeza.fuelup.presentation.paymenthistory.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import ru.tordeza.fuelup.ui.paymenthistory.adapter.IPaymentHistoryItem

class `PaymentHistoryView$$State`
    : MvpViewState<PaymentHistoryView>(), PaymentHistoryView {

    override fun hideLoadingView() {

        val command: HideLoadingViewCommand =
            HideLoadingViewCommand()

        // Queuing comes first, so the call is replayed on attach even when the next check returns
        // early.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideLoadingView()
        }

        // This is skipped when no view is attached, because the method has already returned.
        viewCommands.afterApply(command)
    }

    override fun setPaymentsHistory(paymentEntries: List<IPaymentHistoryItem>) {

        val command: SetPaymentsHistoryCommand =
            SetPaymentsHistoryCommand(paymentEntries)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setPaymentsHistory(paymentEntries)
        }

        viewCommands.afterApply(command)
    }

    override fun showEmptyState() {

        val command: ShowEmptyStateCommand =
            ShowEmptyStateCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyState()
        }

        viewCommands.afterApply(command)
    }

    override fun addLoadingFooter() {

        val command: AddLoadingFooterCommand =
            AddLoadingFooterCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.addLoadingFooter()
        }

        viewCommands.afterApply(command)
    }

    override fun removeLoadingFooter() {

        val command: RemoveLoadingFooterCommand =
            RemoveLoadingFooterCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.removeLoadingFooter()
        }

        viewCommands.afterApply(command)
    }


    inner class HideLoadingViewCommand internal constructor()
        : ViewCommand<PaymentHistoryView>("hideLoadingView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PaymentHistoryView) {
            view.hideLoadingView()
        }
    }

    // Commands are appended without removing earlier ones: after two calls with 20 items each, a
    // new view receives both lists, 20 and then 20.
    inner class SetPaymentsHistoryCommand internal constructor(val paymentEntries: List<IPaymentHistoryItem>)
        : ViewCommand<PaymentHistoryView>("setPaymentsHistory", AddToEndStrategy::class.java) {

        override fun apply(view: PaymentHistoryView) {
            view.setPaymentsHistory(paymentEntries)
        }
    }

    // This clears the whole queue before adding itself, so earlier history lists and footer calls
    // are not replayed after it. Later calls still queue after it.
    inner class ShowEmptyStateCommand internal constructor()
        : ViewCommand<PaymentHistoryView>("showEmptyState", SingleStateStrategy::class.java) {

        override fun apply(view: PaymentHistoryView) {
            view.showEmptyState()
        }
    }

    // A newer add-footer command replaces an older one in the queue, but a remove-footer command
    // does not cancel it, so after an add and then a remove, both replay in that order.
    inner class AddLoadingFooterCommand internal constructor()
        : ViewCommand<PaymentHistoryView>("addLoadingFooter", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PaymentHistoryView) {
            view.addLoadingFooter()
        }
    }

    inner class RemoveLoadingFooterCommand internal constructor()
        : ViewCommand<PaymentHistoryView>("removeLoadingFooter", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PaymentHistoryView) {
            view.removeLoadingFooter()
        }
    }
}
