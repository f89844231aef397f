/*
 * Gives Moxy the view state for AuthPresenter: each getViewState call returns a new
 * AuthView$$State.
 */
package ru.tordeza.fuelup.presentation.auth.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.tordeza.fuelup.presentation.auth.view.`AuthView$$State`

class `AuthPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView>? {
        return `AuthView$$State`()
    }

}
