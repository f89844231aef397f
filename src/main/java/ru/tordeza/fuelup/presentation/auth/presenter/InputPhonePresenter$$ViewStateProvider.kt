/*
 * Supplies Moxy with the view state for InputPhonePresenter, creating a new InputPhoneView$$State
 * on every getViewState call.
 */
package ru.tordeza.fuelup.presentation.auth.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.tordeza.fuelup.presentation.auth.view.`InputPhoneView$$State`

open class `InputPhonePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InputPhoneView$$State`()
    }
}
