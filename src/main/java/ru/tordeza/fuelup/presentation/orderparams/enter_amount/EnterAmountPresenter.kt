/*
 * Presenter for the amount entry screen that drives EnterAmountView through the Moxy view state
 * injected via @InjectViewState.
 */
package ru.tordeza.fuelup.presentation.orderparams.enter_amount

import moxy.InjectViewState

import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class EnterAmountPresenter : BasePresenter<EnterAmountView>() {

    /**
     * Callbacks default to no-ops; the success callback runs after the progress indicator is shown
     * and hidden again.
     */
    fun onSaveClicked(
        onSuccessAction: () -> Unit = {},
        onCancelAction: () -> Unit = {},
        ignoreResult: Boolean = false,
    ) {
        viewState.showProgress(true)
        viewState.showProgress(false)
        onSuccessAction()
    }

    private fun onError(throwable: Throwable) {
        viewState.showProgress(false)
    }
}
