/*
 * Sends each Throwable it receives straight to the presenter's showError method.
 */
package ru.tordeza.fuelup.presentation.map.presenter

internal class TryToShowPaymentMethodsBannerErrorHandler(presenter: MapScreenPresenter) :
    (Throwable) -> Unit by presenter::showError
