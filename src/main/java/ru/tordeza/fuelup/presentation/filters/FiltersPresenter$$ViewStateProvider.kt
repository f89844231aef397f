/*
 * Supplies Moxy's view state: every getViewState call returns a new FiltersView$$State.
 */
package ru.tordeza.fuelup.presentation.filters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FiltersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `FiltersView$$State`()
}
