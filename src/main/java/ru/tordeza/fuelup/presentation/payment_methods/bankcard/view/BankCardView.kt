/*
 * Declares what a presenter can ask of the bank card list screen: set its data, hide loading,
 * remove a card by position, show refreshing, switch edit mode and confirm removal. SkipStrategy
 * applies to every method.
 */
package ru.tordeza.fuelup.presentation.payment_methods.bankcard.view

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.tordeza.fuelup.model.entity.payment.BalanceAccount
import ru.tordeza.fuelup.model.entity.payment.BankCardData
import ru.tordeza.fuelup.model.entity.payment.WalletAccount
import ru.tordeza.fuelup.ui.payment_methods.bankcard.adapter.BankCardAdapterHelper

@StateStrategyType(SkipStrategy::class)
interface BankCardView: MvpView {
    fun setData(bankCards: List<BankCardData>, balanceAccount: List<BalanceAccount>, wallets: List<WalletAccount>, sberPay: BankCardData?)

    fun hideViewLoading()

    fun removeCard(position: Int)

    fun showRefreshingProgress(needShow: Boolean)

    fun enableEditMode(show: Boolean)

    fun showRemoveConfirmationDialog(actionCard: BankCardAdapterHelper.ActionCard)
}
