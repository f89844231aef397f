/*
 * Drives the dialog where the user picks a payment method to add. On first attach it registers a
 * result listener and loads the list of methods, showing progress while the list loads. It then
 * builds the dialog's list with a fixed bank card entry first, followed by one entry per loaded
 * method. A click on the card entry leaves the dialog and opens the add-card screen. Any other
 * click opens the adding-process dialog for that partner. The listener is removed on destroy.
 */
package ru.tordeza.fuelup.presentation.payment_methods.choosemethod

import moxy.InjectViewState

import org.koin.core.component.inject

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.ResultListener
import ru.tordeza.fuelup.model.data.api.models.response.PaymentMethodItemModel
import ru.tordeza.fuelup.model.entity.PaymentMethodAddingProcessParameters
import ru.tordeza.fuelup.model.entity.PaymentMethodData
import ru.tordeza.fuelup.model.repository.bankcard.BankCardRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class ChooseAddingPaymentMethodDialogPresenter : BasePresenter<ChooseAddingPaymentMethodDialogView>() {

    private val cardRepository: BankCardRepository by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // When result 1003 arrives, this dialog exits and passes Unit back under result 1001.
        router.setResultListener(1003, object : ResultListener {
            override fun onResult(resultData: Any?) {
                router.exitWithResult(1001, Unit)
            }
        })
        cardRepository.getPaymentsMethodsList()
            .doOnSubscribe { viewState.toggleProgress(true) }
            .doAfterTerminate { viewState.toggleProgress(false) }
            .subscribe({
                showPaymentMethods(it)
            }, ::showError).apply {
                // The subscription is disposed with the presenter, so a late response is not
                // delivered after destroy.
                unsubscribeOnDestroy(this)
            }
    }

    fun showPaymentMethods(paymentMethods: List<PaymentMethodItemModel>) {
        val list = mutableListOf<PaymentMethodData>()
        // The card entry always comes first, with an empty logo and empty id and isCard set to
        // true. For example, two loaded methods give a list of three entries.
        list.add(
            PaymentMethodData(
                getString(R.string.bank_card_title),
                "",
                "",
                true,
                R.drawable.ic_payment_method_card
            )
        )
        list.addAll(paymentMethods.map {
            // A null logo becomes an empty string; the method's id becomes the partnerId that
            // onItemClicked later receives.
            PaymentMethodData(it.name, it.logo ?: "", it.id, false, R.drawable.ic_payment_method_ck)
        })
        viewState.setData(list)
    }

    fun onItemClicked(partnerId: String, logo: String, isCard: Boolean) {
        when (isCard) {
            true -> {
                analyticsTracker.trackPaymentCardAdding()
                // Closes this dialog before opening the add-card screen.
                router.exit()
                router.navigateTo(Screens.Screen.addCard())
            }
            else -> {
                analyticsTracker.trackPaymentWalletAdding()
                router.showDialogView(
                    Screens.Dialog.addingPaymentMethodProcess(
                        PaymentMethodAddingProcessParameters(
                            partnerId,
                            logo
                        )
                    )
                )
            }
        }
    }

    fun getString(resId: Int): String {
        return resourceManager.getString(resId)
    }

    fun close() {
        router.exit()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the listener no longer fires for a destroyed
        // presenter.
        router.removeResultListener(1003)
        super.onDestroy()
    }
}
