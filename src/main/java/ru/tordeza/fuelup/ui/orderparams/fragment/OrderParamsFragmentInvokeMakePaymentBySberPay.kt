/*
 * Suspend extension that waits three seconds, then on the main thread hides the progress message
 * and stops status checking.
 */
package ru.tordeza.fuelup.ui.orderparams.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun  OrderParamsFragment.invokeMakePaymentBySberPay(){
    delay(3000)
    withContext(Dispatchers.Main) {
        showMessageWithProgress(false, "")
        presenter.stopCheckStatus()
    }
}
