/*
 * Declares the calls the presenter can make on the add-loyalty screen. Each method's annotation
 * chooses whether the call is kept and replayed to views that attach later, or delivered only
 * once.
 */
package ru.tordeza.fuelup.presentation.loyalty.add

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.tordeza.fuelup.model.entity.type.AddLoyaltyType

interface AddLoyaltyView : MvpView {
    /**
     * Add-to-end-single: only the latest call per method is kept and replayed, so it describes
     * lasting screen state.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun initView(addTypeList: List<AddLoyaltyType>, selectedAddType: AddLoyaltyType, currentState: AddLoyaltyPresenter.ScreenState, enableNextButton: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setNextButtonEnabled(enabled: Boolean)

    /**
     * One-execution: the call is delivered once and then dropped, so messages and navigation are
     * not repeated.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun errorMessage(message: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorAlert(resId: Int)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openHowWorksLink(link: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun initPhone(phone: String)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun initToolbar(name: String)
}
