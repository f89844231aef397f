/*
 * Drives the add-card screen. As soon as the first view attaches, it requests a card binding,
 * keeps the returned model and sends the view to the confirmation page with its url and post body.
 * The view then reports each redirect to onRedirectedAfterAdding, which compares it with the
 * stored success and fail URLs. On success it checks the binding, stores the card as the active
 * payment, syncs the profile and exits with a result; on failure it shows a system message.
 */
package ru.tordeza.fuelup.presentation.payment_methods.addcard

import android.net.Uri
import io.reactivex.Completable
import moxy.InjectViewState
import org.koin.core.component.inject
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.model.data.api.models.response.BindBankCardModel
import ru.tordeza.fuelup.model.entity.settings.ActivePaymentDetails
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.repository.bankcard.BankCardRepository
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class AddCardPresenter : BasePresenter<AddCardView>() {

    private val cardRepository: BankCardRepository by inject()
    private val profileProvider: ProfileRepository by inject()
    private val localProfile: LocalProfile by inject()

    /**
     * Set only when addCard succeeds and read by onRedirectedAfterAdding, so redirects must not be
     * reported before that response or the lateinit read throws.
     */
    private lateinit var bindBankCardResponse: BindBankCardModel

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Shown before the request is built; doOnSubscribe shows it again and doAfterTerminate
        // hides it after success or error.
        viewState.toggleProgress(true)

        onAddCardPressed()
    }

    private fun onAddCardPressed() {
        val disposable = cardRepository.addCard()
            .doOnSubscribe { viewState.toggleProgress(true) }
            .doAfterTerminate { viewState.toggleProgress(false) }
            .subscribe({
                onAddCardResponse(it)
            }, {
                showError(it)
            })

        unsubscribeOnDestroy(disposable)
    }

    private fun onAddCardResponse(response: BindBankCardModel) {
        bindBankCardResponse = response
        viewState.goToAddingConfirmation(response.url, response.post ?: "")
    }

    /**
     * Returns true when the URL matched the success or fail address and was handled, and false for
     * any other URL.
     */
    fun onRedirectedAfterAdding(url: Uri): Boolean {
        val successUri = Uri.parse(bindBankCardResponse.successUrl)
        val failUri = Uri.parse(bindBankCardResponse.failUrl)
        return when {
            // Only scheme, host and path are compared, case-sensitively, so a redirect to the
            // success path with an added query string or fragment still counts as success.
            url.scheme.equals(successUri.scheme, false) && url.host.equals(successUri.host, false) && url.path.equals(successUri.path, false) -> {
                doOnAddedSuccess(cardRepository.checkBinding(bindBankCardResponse.transaction)
                    .flatMapCompletable { response ->
                        analyticsTracker.trackCardAdded()

                        // Runs before syncLocalProfile, whose Completable is what the chain
                        // returns, so the sync starts only after the new active card is stored.
                        makeActive(response.bindingId, response.maskPan)
                        profileProvider.syncLocalProfile()
                    })
                return true
            }
            url.scheme.equals(failUri.scheme, false) && url.host.equals(failUri.host, false) && url.path.equals(failUri.path, false)  -> {
                onConfirmFailed()
                true
            }
            else -> false
        }
    }

    private fun doOnAddedSuccess(completable: Completable) {
        completable
            .doOnSubscribe { viewState.toggleProgress(true) }
            .doAfterTerminate { viewState.toggleProgress(false) }
            .subscribe({
                router.exitWithResult(1001, Unit)
            }, {
                showError(it)
            })
            .let(::unsubscribeOnDestroy)
    }

    private fun onConfirmFailed() {
        router.showSystemMessage(resourceManager.getString(R.string.error_failed_card_adding))
    }

    /**
     * Leaves the current active payment unchanged when either the binding id or the masked number
     * is missing; the masked number becomes the title.
     */
    private fun makeActive(bindingId: String?, maskPan: String?) {
        if (bindingId == null || maskPan == null) {
            return
        }

        localProfile.activePaymentDetails =
            ActivePaymentDetails(
                bindingId = bindingId,
                title = maskPan,
                type = "card",
                measure = ""
            )
    }
}
