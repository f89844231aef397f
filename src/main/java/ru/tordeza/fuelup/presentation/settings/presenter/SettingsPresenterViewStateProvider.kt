/*
 * Gives Moxy the view state for the settings presenter: each call to getViewState returns a new
 * SettingsView$$State instance.
 */
package ru.tordeza.fuelup.presentation.settings.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.tordeza.fuelup.presentation.settings.view.`SettingsView$$State`

class `SettingsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SettingsView$$State`()
    }
}
