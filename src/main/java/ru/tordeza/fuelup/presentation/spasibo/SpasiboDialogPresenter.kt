/*
 * Drives the Sber Spasibo dialog. Registration first loads the Sber promotion list, then registers
 * using the first promotion's id and the user's consent to promotions, and reports progress,
 * success or failure to the view state. Both requests are RxJava chains whose subscriptions are
 * handed to unsubscribeOnDestroy, and an error from either request ends in onRegistrationError.
 * loginWithSber instead clears local credentials and opens the auth screen.
 */
package ru.tordeza.fuelup.presentation.spasibo

import moxy.InjectViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.model.data.api.models.request.RegisterSberSpasiboBody
import ru.tordeza.fuelup.model.data.api.models.response.PromotionModel
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.repository.loyalty.LoyaltyRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class SpasiboDialogPresenter : BasePresenter<SpasiboDialogView>(), KoinComponent {
    private val repository: LoyaltyRepository by inject()
    private val authHolder: AuthHolder by inject()
    private val localProfile: LocalProfile by inject()

    fun registerSberSpasibo(agreeForPromotions: Boolean) {
        // Progress is shown on subscribe and hidden on termination; doOnTerminate runs before the
        // success callback, so the second request then shows progress again.
        repository.getSberPromotionsList()
            .doOnSubscribe {
                viewState.toggleProgress(true)
            }
            .doOnTerminate {
                viewState.toggleProgress(false)
            }
            .subscribe(
                {
                    registerSberSpasibo(it, agreeForPromotions)
                },
                {
                    onError(it)
                }
            ).also {
                unsubscribeOnDestroy(it)
            }
    }

    private fun registerSberSpasibo(response: List<PromotionModel>, agreeForPromotions: Boolean) {
        // An empty promotion list ends the flow silently: the view gets neither success nor error,
        // and progress stays hidden after the first chain turned it off.
        if (response.isNotEmpty()) {
            val registerSberSpasiboBody = RegisterSberSpasiboBody(response.first().id, true, agreeForPromotions)
            repository.registerSberSpasibo(registerSberSpasiboBody)
                .doOnSubscribe {
                    viewState.toggleProgress(true)
                }
                .doAfterTerminate {
                    viewState.toggleProgress(false)
                }
                .subscribe(
                    {
                        viewState.onSuccessRegistered()
                    },
                    {
                        onError(it)
                    }
                ).also {
                    unsubscribeOnDestroy(it)
                }
        }
    }

    private fun onError(throwable: Throwable) {
        viewState.onRegistrationError()
    }

    fun loginWithSber() {
        // Biometric unlock, the PIN and the access token are all reset before the app navigates to
        // the auth screen.
        localProfile.isBiometricsEnabled = false
        localProfile.pinCode = null
        authHolder.accessToken = ""
        router.navigateTo(Screens.Activity.auth(true))
    }
}
