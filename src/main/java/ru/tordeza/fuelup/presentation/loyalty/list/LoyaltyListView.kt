/*
 * Declares the screen contract that a presenter drives for the loyalty list. It covers showing
 * data, loading and refresh indicators, edit mode, removal confirmation, the empty state and error
 * alerts.
 */
package ru.tordeza.fuelup.presentation.loyalty.list

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.tordeza.fuelup.model.entity.loyalty.LoyaltyListData
import ru.tordeza.fuelup.ui.loyalty.list.adapter.LoyaltyAdapterHelper

/**
 * SkipStrategy on the whole interface means a call that reaches no attached view is dropped, not
 * replayed later.
 */
@StateStrategyType(SkipStrategy::class)
interface LoyaltyListView : MvpView {

    fun populateData(loyaltyListData: LoyaltyListData)

    fun hideViewLoading()

    fun showRefreshingProgress(needShow: Boolean)

    fun enableEditMode(show: Boolean)

    fun showRemoveConfirmationDialog(loyalty: LoyaltyAdapterHelper.ActionLoyalty)

    fun showEmptyView(messageResId: Int? = null)

    fun showErrorAlert(headerResId: Int, messageResId: Int)
}
