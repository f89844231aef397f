/*
 * Supplies the chooser dialog's view state, creating a new state object on every call.
 */
package ru.tordeza.fuelup.presentation.payment_methods.choosemethod

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChooseAddingPaymentMethodDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChooseAddingPaymentMethodDialogView$$State`()
    }
}
