/*
 * Suspends for 3000 ms, then asks the presenter for status with the postpaid flag, on
 * Dispatchers.Main.
 */
package ru.tordeza.fuelup.presentation.orderparams.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private class GetTrkStatus12
    (private val presenter: OrderParamsPresenter, private val postpaid: Boolean) {
    suspend fun invoke() {
        // If the caller is cancelled while waiting, getTrkStatus never runs.
        delay(3000)
        withContext(Dispatchers.Main) {
            presenter.getTrkStatus(postpaid)
        }
    }
}
