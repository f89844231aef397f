/*
 * Gives Moxy a new SpasiboDialogView$$State each time a view state is needed for
 * SpasiboDialogPresenter.
 */
package ru.tordeza.fuelup.presentation.spasibo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SpasiboDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SpasiboDialogView$$State`()
    }
}
