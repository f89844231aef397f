/*
 * Supplies Moxy with a new AuthWebPageView$$State each time a view state is requested for
 * AuthWebPagePresenter.
 */
package ru.tordeza.fuelup.presentation.auth.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.tordeza.fuelup.presentation.auth.view.`AuthWebPageView$$State`

class `AuthWebPagePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AuthWebPageView$$State`()

}
