/*
 * Presenter for a dialog that lists the user's payment methods and lets them pick the active one.
 * loadBankCards fetches the methods from the repository, and showBankCards flags as active each
 * item whose id matches the binding id stored in LocalProfile before passing the lists to the
 * view. Tapping a confirmed method saves it to LocalProfile and tells the view the active method
 * changed. Tapping an unconfirmed one closes this dialog and opens a confirmation dialog instead.
 * A router result listener under key 1001 is registered on first attach and removed on destroy,
 * and any result it receives also reports an active-method change.
 */
package ru.tordeza.fuelup.presentation.payment_methods.bankcard.presenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import moxy.InjectViewState

import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.ResultListener
import ru.tordeza.fuelup.model.entity.PaymentMethodAddingProcessParameters
import ru.tordeza.fuelup.model.entity.payment.PaymentMethodsData
import ru.tordeza.fuelup.model.entity.settings.ActivePaymentDetails
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.repository.bankcard.BankCardRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter
import ru.tordeza.fuelup.presentation.payment_methods.bankcard.view.BankCardDialogView
import ru.tordeza.fuelup.ui.payment_methods.bankcard.adapter.BankCardAdapterHelper

import timber.log.Timber

@InjectViewState
class BankCardDialogPresenter: BasePresenter<BankCardDialogView>(), KoinComponent {

    private val repository: BankCardRepository by inject()
    private val localProfile : LocalProfile by inject()

    var stationId : String? = null

    override fun onFirstViewAttach() {
        // Any result delivered under key 1001 counts as a successful activation, and resultData is
        // ignored.
        router.setResultListener(
            1001,
            object : ResultListener {
                override fun onResult(resultData: Any?) {
                   makeCardActiveSuccess()
                }
            })
    }

    fun loadBankCards(stationId : String?) {
        this.stationId = stationId
        val disposable = repository.getPaymentMethods(stationId)
            .doOnSubscribe {
                viewState.toggleProgress(true)
            }.doAfterTerminate {
                viewState.toggleProgress(false)
            }.subscribe(
                this::showBankCards,
                this::showError
            )
        unsubscribeOnDestroy(disposable)
    }

    override fun onDestroy() {
        // Removing the listener here means later results under key 1001 no longer reach this
        // destroyed presenter.
        router.removeResultListener(1001)
        super.onDestroy()
    }

    fun onAddCardPressed() {
        // The dialog closes itself before the add-card screen opens.
        viewState.close()
        router.showDialogView(Screens.Screen.addCard())
    }

    fun onMakeCardActivePressed(selectedCard: BankCardAdapterHelper.ActionCard) {
        if(selectedCard.isConfirmed){
            // Cards store their message as the display name and other methods store their title;
            // the last field is always an empty string here.
            localProfile.activePaymentDetails = ActivePaymentDetails(
                selectedCard.bindingId,
                if(selectedCard.isCard) selectedCard.message else selectedCard.title,
                selectedCard.type,
                selectedCard.iconUrl,
                selectedCard.availableBalance,
                ""
            )
            makeCardActiveSuccess()
            return
        }
        // This line is reached only when isConfirmed is false, so isFPSorVTBPay is always true.
        onNonConfirmedClicked(selectedCard.bindingId, selectedCard.iconUrl, isFPSorVTBPay = !selectedCard.isConfirmed)
    }

    fun showBankCards(paymentMethods: PaymentMethodsData) {
        val cards = paymentMethods.cards
        val balances = paymentMethods.balances
        val wallets = paymentMethods.wallets
        val sberPay = paymentMethods.sberPay
        Timber.d(cards.toString())
        Timber.d(balances.toString())
        Timber.d(localProfile.activePaymentDetails?.bindingId)
        // Every item's isActive is recomputed from the stored binding id, so stale flags from
        // earlier loads are overwritten. With no active payment stored, each item is compared
        // against null.
        cards.forEach {
            it.isActive = it.bindingId == localProfile.activePaymentDetails?.bindingId
        }
        balances.forEach {
            it.isActive = it.id == localProfile.activePaymentDetails?.bindingId
        }
        wallets.forEach {
            it.isActive = it.id == localProfile.activePaymentDetails?.bindingId
        }
        // For example, if the stored bindingId is "x" and sberPay.bindingId is "x", SberPay is
        // marked active.
        sberPay.isActive = (localProfile.activePaymentDetails?.bindingId ?: null) == sberPay.bindingId
        viewState.setData(cards, balances, wallets, sberPay)
    }

    private fun makeCardActiveSuccess() {
        viewState.activeCardChanged()
    }

    private fun showNeedConfirmDialog(id: String?, logo: String?, isFPSorVTBPay: Boolean) {
        // The id and logo must not be null, because the !! operators throw a NullPointerException
        // before the dialog is shown.
        router.showDialogView(
            Screens.Dialog.addingPaymentMethodProcess(
                PaymentMethodAddingProcessParameters(id!!, logo!!, isFPSorVTBPay)
            )
        )
    }

    private fun onNonConfirmedClicked(id: String?, logo: String?, isFPSorVTBPay: Boolean) {
        viewState.close()
        showNeedConfirmDialog(id, logo, isFPSorVTBPay)
    }
}
