/*
 * Screen contract for fueling status handling: cancellation-progress and wait dialogs, cancel
 * confirmation, and gas-station error messages.
 */
package ru.tordeza.fuelup.presentation.confirmation

import moxy.MvpView

interface FuelingStatusHandlerView: MvpView {
    fun showCancelProcessDialogView( show: Boolean )

    fun openConfirmCancelDialog()
    fun closeConfirmCancelDialog()

    fun showWaitStatusDialogView( show: Boolean )

    fun showAccidentGasStationError( message: String, tag: String, positiveBtnResId: Int, needShowTitle: Boolean = true )
}
