/*
 * Stands in for ChooseAddingPaymentMethodDialogView on the presenter side. Each call is wrapped in
 * a command, passed to viewCommands before and after it reaches the views, and forwarded to every
 * attached view. Both commands carry SkipStrategy, so a call made while no view is attached goes
 * nowhere and is not replayed on the next attach.
 */
package ru.tordeza.fuelup.presentation.payment_methods.choosemethod

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.SkipStrategy

import ru.tordeza.fuelup.model.entity.PaymentMethodData

class `ChooseAddingPaymentMethodDialogView$$State` : MvpViewState<ChooseAddingPaymentMethodDialogView>(),
        ChooseAddingPaymentMethodDialogView {
    override fun setData(paymentMethods: List<PaymentMethodData>) {
        val command = SetDataCommand(paymentMethods)
        viewCommands.beforeApply(command)

        // With no view attached, the method returns before afterApply, so the call is lost.
        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.setData(paymentMethods) }
        viewCommands.afterApply(command)
    }

    override fun toggleProgress(show: Boolean) {
        val command = ToggleProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view -> view.toggleProgress(show) }
        viewCommands.afterApply(command)
    }

    inner class SetDataCommand(val paymentMethods: List<PaymentMethodData>) :
            ViewCommand<ChooseAddingPaymentMethodDialogView>("setData", SkipStrategy::class.java) {
        override fun apply(view: ChooseAddingPaymentMethodDialogView) {
            view.setData(paymentMethods)
        }
    }

    inner class ToggleProgressCommand(val show: Boolean) :
            ViewCommand<ChooseAddingPaymentMethodDialogView>("toggleProgress", SkipStrategy::class.java) {
        override fun apply(view: ChooseAddingPaymentMethodDialogView) {
            view.toggleProgress(show)
        }
    }
}
