package ru.tordeza.fuelup.presentation.orderparams.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.tordeza.fuelup.presentation.orderparams.view.`OrderParamsView$$State`

class `OrderParamsPresenter$$ViewStateProvider` : ViewStateProvider() {
    // we override this method to provide our own view state
    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call builds a new view state, so no two presenters share one.
        return `OrderParamsView$$State`()
    }

}
