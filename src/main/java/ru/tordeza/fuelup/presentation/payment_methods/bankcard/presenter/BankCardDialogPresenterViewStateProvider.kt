/*
 * Gives Moxy the generated view state for BankCardDialogPresenter. Each call returns a new
 * BankCardDialogView$$State instance, which backs the presenter's viewState.
 */
package ru.tordeza.fuelup.presentation.payment_methods.bankcard.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.tordeza.fuelup.presentation.payment_methods.bankcard.view.`BankCardDialogView$$State`

// Moxy looks this class up by name
class `BankCardDialogPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BankCardDialogView$$State`()
    }
}
