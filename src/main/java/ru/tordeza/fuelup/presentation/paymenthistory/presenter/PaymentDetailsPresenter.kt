/*
 * Holds the payment page URL and drives the details view: the first attach loads it, refresh
 * reloads it, the toolbar action hands it to the view for sharing, and shareUrl navigates to the
 * share action.
 */
package ru.tordeza.fuelup.presentation.paymenthistory.presenter

import moxy.InjectViewState

import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter
import ru.tordeza.fuelup.presentation.paymenthistory.view.PaymentDetailsView

@InjectViewState
class PaymentDetailsPresenter : BasePresenter<PaymentDetailsView>() {

    /**
     * Must be set through setUrl before the first attach, since that attach loads whatever is
     * here.
     */
    private var url: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.loadPaymentPage(url)
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun onToolbarRightClicked() {
        viewState.shareUrl(url)
    }

    fun refresh() {
        viewState.loadPaymentPage(url)
    }

    fun shareUrl(url: String) {
        router.navigateTo(Screens.Common.actionShareUrl(url))
    }
}
