/*
 * Supplies Moxy's view state: every getViewState call returns a new MainView$$State, imported from
 * the view package.
 */
package ru.tordeza.fuelup.presentation.main.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.tordeza.fuelup.presentation.main.view.`MainView$$State`

class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MainView$$State`()
}
