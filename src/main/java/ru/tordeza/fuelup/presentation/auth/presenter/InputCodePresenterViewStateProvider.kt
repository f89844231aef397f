/*
 * Supplies the view state for InputCodePresenter, building a new InputCodeView$$State on each
 * getViewState call.
 */
package ru.tordeza.fuelup.presentation.auth.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.tordeza.fuelup.presentation.auth.view.`InputCodeView$$State`

class `InputCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `InputCodeView$$State`()
}
