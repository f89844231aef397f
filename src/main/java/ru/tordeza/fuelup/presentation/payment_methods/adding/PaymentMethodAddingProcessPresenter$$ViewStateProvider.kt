/*
 * Supplies Moxy with a new PaymentMethodAddingProcessView$$State, the view state that records view
 * commands for this presenter and replays them to views.
 */
package ru.tordeza.fuelup.presentation.payment_methods.adding

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Поставщик состояния представления для презентера
 */
class `PaymentMethodAddingProcessPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PaymentMethodAddingProcessView$$State`()

}
