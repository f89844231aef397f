/*
 * Forwards each PaymentDetailsView call to the attached views and records it as a command, so a
 * view that attaches later gets the latest load and share calls replayed. Each method builds a
 * command and lets its strategy queue it. It returns early if no view is attached; otherwise it
 * calls every view and then lets the strategy act after delivery.
 */
package ru.tordeza.fuelup.presentation.paymenthistory.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `PaymentDetailsView$$State`
    : MvpViewState<PaymentDetailsView>(), PaymentDetailsView {

    override fun loadPaymentPage(url: String?) {

        val command: LoadPaymentPageCommand =
            LoadPaymentPageCommand(url)

        // The command is queued before the view check, so the URL is kept even when no view is
        // attached.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.loadPaymentPage(url)
        }

        viewCommands.afterApply(command)
    }

    override fun shareUrl(url: String?) {

        val command: ShareUrlCommand =
            ShareUrlCommand(url)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.shareUrl(url)
        }

        viewCommands.afterApply(command)
    }


    inner class LoadPaymentPageCommand internal constructor(val url: String?)
        : ViewCommand<PaymentDetailsView>("loadPaymentPage", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PaymentDetailsView) {
            view.loadPaymentPage(url)
        }
    }

    inner class ShareUrlCommand internal constructor(val url: String?)
        : ViewCommand<PaymentDetailsView>("shareUrl", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PaymentDetailsView) {
            view.shareUrl(url)
        }
    }
}
