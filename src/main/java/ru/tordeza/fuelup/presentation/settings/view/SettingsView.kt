/*
 * Declares the calls a settings screen accepts from its presenter and how Moxy keeps them. The
 * interface-level AddToEndSingleStrategy makes each method without its own annotation keep only
 * its latest call for replay to a view that attaches later. The four SkipStrategy methods reach
 * only views that are attached at the time of the call.
 */
package ru.tordeza.fuelup.presentation.settings.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SettingsView : MvpView {

    fun initSettings(phone: String, email: String, needSendInvoiceToEmail: Boolean, isBiometricsEnabled: Boolean)
    fun switchEmailToEditMode(email: String)
    fun switchToViewMode(newEmail: String, needSendInvoiceToEmail: Boolean)
    fun focusOnEmailField()

    @StateStrategyType(SkipStrategy::class)
    fun showMessage(messageId: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(SkipStrategy::class)
    fun showExitDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showBackConfirmation()

    fun showProgress(show: Boolean)

    fun selectAcceptButton(needSelect: Boolean)

    fun onChangesSaved()

    fun populateIsLoggedInWithSber(sber: Boolean)
}
