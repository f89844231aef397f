/*
 * Passes each Throwable to OrderParamsPresenter.showError; the receiver must be that presenter, or
 * the cast throws.
 */
package ru.tordeza.fuelup.presentation.orderparams.presenter

private class InitFullTankShowError
    (private val receiver: Any?) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        (this.receiver as OrderParamsPresenter).showError(t)
    }
}
