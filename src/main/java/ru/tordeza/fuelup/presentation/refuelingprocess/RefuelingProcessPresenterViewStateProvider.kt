/*
 * Returns a new RefuelingProcessView view state whenever Moxy requests one for
 * RefuelingProcessPresenter.
 */
package ru.tordeza.fuelup.presentation.refuelingprocess

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RefuelingProcessPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RefuelingProcessView$$State`()
    }
}
