/*
 * Forwards an error to OrderParamsPresenter.showError; a receiver that is null or of another type
 * makes the cast throw.
 */
package ru.tordeza.fuelup.presentation.orderparams.presenter

private class CancelOrderOn30SecShowError
    (private val receiver: Any?) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        (this.receiver as OrderParamsPresenter).showError(t)
    }
}
