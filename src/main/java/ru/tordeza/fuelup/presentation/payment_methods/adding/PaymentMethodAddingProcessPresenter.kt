/*
 * Drives a screen that binds a payment partner using the phone held in AuthHolder. Callers set
 * needConfirm and, when it is false, partnerId before the first view attaches. On that first
 * attach the presenter either shows a wallet confirmation message or starts the binding request.
 * The request's result reaches the view as the server message or as a success toast, and errors go
 * to showError. Close and cancel both leave the screen through the router.
 */
package ru.tordeza.fuelup.presentation.payment_methods.adding

import moxy.InjectViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.model.data.api.models.response.PartnerBindingModel
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.model.repository.bankcard.BankCardRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class PaymentMethodAddingProcessPresenter : BasePresenter<PaymentMethodAddingProcessView>(), KoinComponent {

    private val cardRepository by inject<BankCardRepository>()
    private val authHolder by inject<AuthHolder>()

    /**
     * Логотип подключаемой платежной системы
     */
    lateinit var logoUrl: String

    /**
     * Требуется ли подтверждение кошелька перед подключением
     */
    var needConfirm: Boolean = false

    /**
     * Id подключаемого партнера
     */
    lateinit var partnerId: String

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // partnerId is read only in the else branch, so it may stay unset when needConfirm is
        // true; when needConfirm is false an unassigned partnerId makes the lateinit access throw.
        if (needConfirm) {
            viewState.showMessage(resourceManager.getString(R.string.need_wallet_confirm))
        } else {
            bindPartner(partnerId)
        }
    }

    fun onCloseClicked() {
        // Unlike onCancelClicked, this exits with result code 1003 and a Unit payload for the
        // previous screen.
        router.exitWithResult(1003, Unit)
    }

    fun onCancelClicked() {
        router.exit()
    }

    private fun bindPartner(partnerId: String) {
        // showProcess fires as the request is subscribed; a response goes to onPartnerBound and an
        // error to showError, and the subscription is registered with unsubscribeOnDestroy.
        cardRepository.bindPartner(partnerId, authHolder.phone)
            .doOnSubscribe { viewState.showProcess() }
            .doAfterTerminate {  }
            .subscribe(this::onPartnerBound, this::showError)
            .unsubscribeOnDestroy()
    }

    /**
     * При успешном подключении показываем что все хорошо
     * В противном случае - сообщение из ответа
     */
    private fun onPartnerBound(partnerBindingResponse: PartnerBindingModel) {
        val message = partnerBindingResponse.message
        // Any non-null message takes priority even on a response, so a response carrying message
        // "x" shows "x" and no toast.
        if (message != null) {
            viewState.showMessage(message)
        } else {
            viewState.showSuccessToast()
        }
    }
}
