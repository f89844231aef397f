/*
 * Bottom sheet dialog listener whose positive and negative button callbacks are both empty, so
 * neither button runs code here.
 */
package ru.tordeza.fuelup.ui.orderparams.fragment

import ru.tordeza.fuelup.ui.common.BottomSheetDialogFragment

class OrderParamsFragmentShowColumnNotAllowedDialogListener : BottomSheetDialogFragment.Listener {
    override fun onPositiveButtonClicked() {

    }

    override fun onNegativeButtonClicked() {

    }
}
