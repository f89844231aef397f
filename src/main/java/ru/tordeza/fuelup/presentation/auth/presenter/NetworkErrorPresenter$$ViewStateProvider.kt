package ru.tordeza.fuelup.presentation.auth.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.tordeza.fuelup.presentation.auth.view.`NetworkErrorView$$State`

open class `NetworkErrorPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each presenter gets its own new NetworkErrorView$$State instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NetworkErrorView$$State`()
    }
}
