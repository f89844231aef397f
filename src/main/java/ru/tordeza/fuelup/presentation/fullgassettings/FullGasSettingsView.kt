/*
 * Declares what the full-tank settings screen can be told: the switch state, litres, progress and
 * closing. The interface default AddToEndSingleStrategy keeps the latest command of each kind for
 * replay.
 */
package ru.tordeza.fuelup.presentation.fullgassettings

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface FullGasSettingsView : MvpView {
    fun setLitersFullTank(litersFullTank: Int)
    fun switchAlwaysFullTank(alwaysFullTank: Boolean)

    /**
     * Overrides the default so hideKeyboard is never replayed to a view that attaches later.
     */
    @StateStrategyType(SkipStrategy::class)
    fun hideKeyboard()

    fun close()

    fun showProgress(show: Boolean)
}
