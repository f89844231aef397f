/*
 * Gives Moxy the view state for BankCardPresenter, creating a new BankCardView$$State on each
 * getViewState call.
 */
package ru.tordeza.fuelup.presentation.payment_methods.bankcard.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.tordeza.fuelup.presentation.payment_methods.bankcard.view.`BankCardView$$State`

class `BankCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BankCardView$$State`()
    }
}
