/*
 * Gives Moxy the state object for this presenter, a new RefuelingFinishedView state on each call.
 */
package ru.tordeza.fuelup.presentation.refuelingfinished

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `RefuelingFinishedPresenter$$ViewStateProvider` : ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView> = `RefuelingFinishedView$$State`()
}
