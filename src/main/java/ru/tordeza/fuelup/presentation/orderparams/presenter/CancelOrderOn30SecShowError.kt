package ru.tordeza.fuelup.presentation.orderparams.presenter

import kotlin.jvm.internal.FunctionReferenceImpl

private class CancelOrderOn30SecShowError
    (receiver: Any?) : FunctionReferenceImpl(1, receiver, OrderParamsPresenter::class.java, "showError", "showError(Ljava/lang/Throwable;)V", 0), (Throwable) -> Any? {
    // Forwards the error to showError; the cast throws if the receiver is not an
    // OrderParamsPresenter.
    override fun invoke(t: Throwable) {
        (this.receiver as OrderParamsPresenter).showError(t)
    }
}
