package ru.tordeza.fuelup.presentation.mapsearch.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.tordeza.fuelup.presentation.mapsearch.view.`MapSearchView$$State`

// Moxy finds this provider by its generated class name
open class `MapSearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new state, so presenters never share one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `MapSearchView$$State`()
}
