/*
 * Supplies Moxy with a new PinView$$State object as the view state for PinPresenter.
 */
package ru.tordeza.fuelup.presentation.pin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PinPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {

        return `PinView$$State`()
    }
}
