/*
 * Supplies WebPagePresenter with a fresh WebPageView$$State, the command queue that stands between
 * the presenter and its view.
 */
package ru.tordeza.fuelup.presentation.common.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.tordeza.fuelup.presentation.common.view.`WebPageView$$State`

class `WebPagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `WebPageView$$State`()
    }
}
