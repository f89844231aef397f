/*
 * Drives the screen shown after refueling: it gets the finished order's parameters, reports the
 * completed order to analytics and pushes the parameters to the view. When orderId is non-empty
 * the order is loaded from the payment-history repository on the main thread; otherwise the
 * orderParams supplied before attach are used. Later, view events call the public methods to go
 * back, send a review, open the receipt or open help, and every one except navigateHelp reads
 * orderParams, so they need it to be set. Subscriptions go to unsubscribeOnDestroy so they are
 * disposed together with the presenter.
 */
package ru.tordeza.fuelup.presentation.refuelingfinished

import android.text.TextUtils
import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import moxy.InjectViewState

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.model.entity.FuelOrderStartScreenData
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.repository.order.OrderRepository
import ru.tordeza.fuelup.model.repository.paymenthistory.PaymentHistoryRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class RefuelingFinishedPresenter : BasePresenter<RefuelingFinishedView>(),
    KoinComponent {
    /**
     * The caller must set these before the first attach: orderId is always read, and orderParams
     * is read directly whenever orderId is empty, throwing if it is uninitialised.
     */
    lateinit var orderId: String
    lateinit var orderParams: FuelOrderParams

    private val repository: OrderRepository by inject()
    private val paymentHistoryRepository: PaymentHistoryRepository by inject()
    private val localProfile : LocalProfile by inject()


    override fun onFirstViewAttach() {
        var disposable: Disposable?

        if (!TextUtils.isEmpty(orderId)){
            // The progress holder stays up until the order arrives; on failure it is not hidden
            // because the screen is exited instead.
            viewState.showProgressHolder(true)

            disposable = paymentHistoryRepository.getOrdersInfo(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { model ->
                        Log.e("paymentHistory", model.toString())
                        // A null model is handled the same way as a failed request.
                        if (model != null) {
                            // A new FuelOrderParams replaces any value set earlier and is then
                            // filled from the payment entry.
                            orderParams = FuelOrderParams()
                            orderParams.convertFormPaymentEntry(model)

                            // A missing fuel type or payment type is reported as "unknown", so the
                            // event is still sent.
                            analyticsTracker.trackOrderCompleted(orderParams.fuelTypeCode ?: "unknown",
                                localProfile.activePaymentDetails?.type ?: "unknown",
                                orderParams.bonusesPayed,
                                orderParams.debitPromotion)

                            viewState.setOrderParamsData(orderParams)
                            viewState.showProgressHolder(false)
                        } else
                            onOrderNotFound()
                    }
                ) {
                    onOrderNotFound()
                }

            unsubscribeOnDestroy(disposable)
            // The return skips the local-params path below, so the completed order is tracked only
            // once.
            return
        }

        // Reached only when orderId is empty, using the orderParams passed in by the caller.
        analyticsTracker.trackOrderCompleted(orderParams.fuelTypeCode ?: "unknown",
            localProfile.activePaymentDetails?.type ?: "unknown",
            orderParams.bonusesPayed,
            orderParams.debitPromotion)

        viewState.setOrderParamsData(orderParams)
    }

    private fun onOrderNotFound() {
        // Closes this screen and passes result code 995 with no payload back to the previous
        // screen.
        router.exitWithResult(995, null)
    }

    fun onBackButtonPressed() {
        viewState.hideKeyboard()
        // The router first goes back to the order-parameters screen and then replaces it with a
        // new instance built from this order's station and mode fields.
        router.backTo(
                Screens.Screen.orderParams(
                        FuelOrderStartScreenData(orderParams.idGasStation, orderParams.nameGasStation),
                        orderParams.type,
                        orderParams.message,
                        orderParams.pumpsPing,
                        orderParams.stationMode,
                        orderParams.stationModeMessage
                )
        )

        router.replaceScreen(
                Screens.Screen.orderParams(
                        FuelOrderStartScreenData(orderParams.idGasStation, orderParams.nameGasStation),
                        orderParams.type,
                        orderParams.message,
                        orderParams.pumpsPing,
                        orderParams.stationMode,
                        orderParams.stationModeMessage
                )
        )
    }

    fun onSendReviewPressed(rating: Float, comment: String) {
        viewState.hideKeyboard()

        // The rating is truncated by toInt, so a 4.5-star rating is sent as 4.
        val completable = repository.sendReview(
            id = orderParams.idOrder,
            comment = comment,
            rate = rating.toInt())
        val disposable = completable.subscribe({
            showReviewThanks()
        }, ::showError)

        unsubscribeOnDestroy(disposable)
    }

    private fun showReviewThanks() {
        // The map becomes the new root screen only when the view invokes this callback.
        viewState.showReviewThanksView {
            router.newRootScreen(Screens.Screen.map())
        }
    }

    fun onCheckPressed() {
        val checkUrl = orderParams.checkUrl
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing receipt
        // URL does nothing.
        if (!TextUtils.isEmpty(checkUrl)) router.navigateTo(Screens.Screen.paymentDetails(checkUrl))
    }

    fun navigateHelp() {
        router.navigateTo(Screens.Screen.helpFaq())
    }

    companion object {
        const val THANKS_REVIEW_VIEW_DELAY = 3000L
    }
}
