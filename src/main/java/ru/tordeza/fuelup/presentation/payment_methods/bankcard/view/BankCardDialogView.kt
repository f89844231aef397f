/*
 * Declares the commands a presenter can send to the bank card dialog: fill it with cards, balance
 * accounts, wallets and an optional sberPay card, toggle progress, report an active card change,
 * show content and close.
 */
package ru.tordeza.fuelup.presentation.payment_methods.bankcard.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.tordeza.fuelup.model.entity.payment.BalanceAccount
import ru.tordeza.fuelup.model.entity.payment.BankCardData
import ru.tordeza.fuelup.model.entity.payment.WalletAccount

@StateStrategyType(SkipStrategy::class)
interface BankCardDialogView: MvpView {
    fun setData(bankCards: List<BankCardData>, balanceAccount: List<BalanceAccount>, wallets: List<WalletAccount>, sberPay: BankCardData?)

    /**
     * Overrides the interface-wide SkipStrategy, so only the latest progress state is kept for
     * replay to a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun toggleProgress(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun activeCardChanged()

    fun showContent(needShow: Boolean)

    fun close()
}
