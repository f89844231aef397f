/*
 * Drives the payment-methods screen. It loads payment methods from the repository, flags as active
 * whichever item matches the binding id stored in the local profile, and passes the lists to the
 * view. Choosing a confirmed item saves it as the active payment and reloads. Removal runs a fixed
 * chain: remote delete or unbind, profile sync, clearing the local active selection if it matches,
 * then a reload. Every subscription is released by unsubscribeOnDestroy, and the result listener
 * added on first attach is removed in onDestroy.
 */
package ru.tordeza.fuelup.presentation.payment_methods.bankcard.presenter

import io.reactivex.Completable

import moxy.InjectViewState

import org.koin.core.component.inject

import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.ResultListener
import ru.tordeza.fuelup.model.data.api.models.response.payment_methods.toData
import ru.tordeza.fuelup.model.entity.payment.PaymentMethodsData
import ru.tordeza.fuelup.model.entity.settings.ActivePaymentDetails
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.repository.bankcard.BankCardRepository
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter
import ru.tordeza.fuelup.presentation.payment_methods.bankcard.view.BankCardView
import ru.tordeza.fuelup.ui.payment_methods.bankcard.adapter.BankCardAdapterHelper.ActionCard

import timber.log.Timber

@InjectViewState
class BankCardPresenter : BasePresenter<BankCardView>() {
    private val repository: BankCardRepository by inject()
    private val localProfile: LocalProfile by inject()
    private val profileProvider: ProfileRepository by inject()

    override fun onFirstViewAttach() {
        // Whenever another screen posts a result under key 1001, the list is reloaded; onDestroy
        // removes the listener under the same key.
        router.setResultListener(1001, object : ResultListener {
            override fun onResult(resultData: Any?) = loadBankCards()
        })
    }

    /**
     * Every attach, including a re-created view, leaves edit mode and fetches fresh data, so the
     * view never shows a stale list.
     */
    override fun attachView(view: BankCardView?) {
        super.attachView(view)
        viewState.enableEditMode(false)
        loadBankCards()
    }

    override fun onDestroy() {
        router.removeResultListener(1001)
        super.onDestroy()
    }

    fun onAddCardPressed() {
        router.showDialogView(Screens.Dialog.chooseAddingPaymentMethod())
    }

    /**
     * Unconfirmed items are ignored. For cards the saved display name is the message; for other
     * methods it is the title. The reload that follows recomputes the isActive flags against the
     * new selection.
     */
    private fun onMakeCardActivePressed(actionCard: ActionCard) {
        if (actionCard.isConfirmed) {
            localProfile.activePaymentDetails =
                ActivePaymentDetails(actionCard.bindingId, if (actionCard.isCard) actionCard.message else actionCard.title, actionCard.type, actionCard.iconUrl, measure = "")

            repository.getPaymentMethods(null).subscribe(this::showBankCards, this::showError)
                    .also { unsubscribeOnDestroy(it) }
        }
    }

    // Clears the active payment method if it is the one being removed
    private fun deleteCardFromActivePayments(bindingId: String) =
        Completable.create {
            // An exception from the profile setter is passed to onError, so the chain stops before
            // the reload and showError runs.
            try {
                if (localProfile.activePaymentDetails != null
                    && bindingId == localProfile.activePaymentDetails?.bindingId) {
                    localProfile.activePaymentDetails = null
                }
                it.onComplete()
            }
            catch (e: Exception) {
                it.onError(e)
            }
        }

    /**
     * The steps run in order: the remote delete, then the profile sync, then the local active
     * selection is cleared, then the list is reloaded. A failure at any step skips the later ones
     * and goes to showError.
     */
    private fun deleteCard(actionCard: ActionCard) {
        repository.deleteCard(actionCard.card!!.toData())
            .andThen(profileProvider.syncLocalProfile())
            .andThen(deleteCardFromActivePayments(actionCard.bindingId))
            .andThen(repository.getPaymentMethods(null))
            .subscribe(this::showBankCards, this::showError)
            .also { unsubscribeOnDestroy(it) }
    }

    /**
     * Same chain as deleteCard, but it unbinds by bindingId instead of sending the card data.
     */
    private fun deleteOtherPaymentMethod(actionCard: ActionCard) {
        repository.unbindPartner(actionCard.bindingId)
            .andThen(profileProvider.syncLocalProfile())
            .andThen(deleteCardFromActivePayments(actionCard.bindingId))
            .andThen(repository.getPaymentMethods(null))
            .subscribe(this::showBankCards, this::showError)
            .also { unsubscribeOnDestroy(it) }
    }

    private fun loadBankCards() {
        // doAfterTerminate hides the refresh spinner after both success and error.
        repository.getPaymentMethods(null)
            .doAfterTerminate { showRefreshingProgress(false) }
            .subscribe(this::showBankCards, this::showError)
            .also { unsubscribeOnDestroy(it) }
    }

    private fun showBankCards(paymentMethods: PaymentMethodsData) {
        val cards = paymentMethods.cards
        val balances = paymentMethods.balances
        val wallets = paymentMethods.wallets

        val sberPay = paymentMethods.sberPay

        Timber.d(cards.toString())
        Timber.d(balances.toString())
        Timber.d(localProfile.activePaymentDetails?.bindingId)

        // Flags are recomputed on every load. Cards compare bindingId, while balances and wallets
        // compare id, each against the stored binding id.
        cards.forEach { item -> item.isActive = item.bindingId == localProfile.activePaymentDetails?.bindingId }
        balances.forEach { item -> item.isActive = item.id == localProfile.activePaymentDetails?.bindingId }
        wallets.forEach { item -> item.isActive = item.id == localProfile.activePaymentDetails?.bindingId }

        sberPay.isActive = sberPay.bindingId == localProfile.activePaymentDetails?.bindingId

        viewState.setData(cards, balances, wallets, sberPay)
        viewState.hideViewLoading()
    }

    fun refresh() {
        loadBankCards()
    }

    private fun showRefreshingProgress(needShow: Boolean) {
        viewState.showRefreshingProgress(needShow)
    }

    fun onChangeClicked() {
        viewState.enableEditMode(true)
    }

    fun onDoneClicked() {
        viewState.enableEditMode(false)
    }

    fun onItemClicked(actionCard: ActionCard) {
        onMakeCardActivePressed(actionCard)
    }

    fun onItemRemoveClicked(actionCard: ActionCard) {
        // Nothing is deleted here; deletion starts only in onItemRemoveConfirmed, once the user
        // confirms the dialog.
        viewState.showRemoveConfirmationDialog(actionCard)
    }

    fun onItemRemoveConfirmed(actionCard: ActionCard) {
        // Only type "card" goes through deleteCard, which needs actionCard.card to be set; every
        // other type is unbound by binding id.
        if (actionCard.type == "card") {
            deleteCard(actionCard)
        }
        else {
            deleteOtherPaymentMethod(actionCard)
        }
    }
}
