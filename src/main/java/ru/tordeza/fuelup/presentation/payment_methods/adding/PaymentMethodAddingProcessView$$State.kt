/*
 * Moxy view state standing between the presenter and its views. Each show method builds a command
 * and passes it to viewCommands.beforeApply so it is kept for replay. It then forwards the call to
 * every attached view and calls afterApply; when no view is attached it returns right after
 * saving. Each inner command class repeats one call through apply when a view attaches later.
 */
package ru.tordeza.fuelup.presentation.payment_methods.adding

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * Состояние представления экрана
 */
class `PaymentMethodAddingProcessView$$State` : MvpViewState<PaymentMethodAddingProcessView>(),
    PaymentMethodAddingProcessView {

    override fun showProcess() {
        val command = ShowProcessCommand()
        // Saving before the hasNotView check means a call made with no view attached still reaches
        // the view on attach, while afterApply is skipped in that case.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProcess()
        }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command of this type at the end of the queue,
     * so three showProcess calls replay once.
     */
    inner class ShowProcessCommand : ViewCommand<PaymentMethodAddingProcessView>(
        "showProcess",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PaymentMethodAddingProcessView) {
            view.showProcess()
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The text is stored in the command for replay, and after showMessage("a") then
     * showMessage("b") only "b" remains queued.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<PaymentMethodAddingProcessView>(
        "showMessage",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PaymentMethodAddingProcessView) {
            view.showMessage(message)
        }
    }

    override fun showSuccessToast() {
        // The toast follows the same save-then-forward path, so a view attaching later still gets
        // it while the command stays queued.
        val command = ShowSuccessToastCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSuccessToast()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowSuccessToastCommand : ViewCommand<PaymentMethodAddingProcessView>(
        "showSuccessToast",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PaymentMethodAddingProcessView) {
            view.showSuccessToast()
        }
    }

}
