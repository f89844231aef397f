/*
 * Supplies Moxy with a new FullGasSettingsView$$State on every call, which becomes the presenter's
 * viewState.
 */
package ru.tordeza.fuelup.presentation.fullgassettings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FullGasSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `FullGasSettingsView$$State`()
}
