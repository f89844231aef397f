/*
 * On any result, whatever resultData holds, shows an order-not-found system message through the
 * router, then opens payment history.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.utils.ResultListener

internal class NavigateToScreenResultListener(private val presenter: MapScreenPresenter) :
    ResultListener {
    override fun onResult(resultData: Any?) {
        presenter.router.showSystemMessage(R.string.order_not_found)
        presenter.goToPaymentHistory()
    }
}
