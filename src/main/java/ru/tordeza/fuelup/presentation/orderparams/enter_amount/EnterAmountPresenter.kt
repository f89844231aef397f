package ru.tordeza.fuelup.presentation.orderparams.enter_amount

import moxy.InjectViewState

import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class EnterAmountPresenter : BasePresenter<EnterAmountView>() {

    fun onSaveClicked(
        onSuccessAction: () -> Unit = {},
        onCancelAction: () -> Unit = {},
        ignoreResult: Boolean = false,
    ) {
        // Queued with AddToEndSingle, so a view recreated mid-save still shows the progress.
        viewState.showProgress(true)

    }

    private fun onError(throwable: Throwable) {
        // Replaces the queued showProgress(true), so a reattached view shows no progress.
        viewState.showProgress(false)
    }
}
