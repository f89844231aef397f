/*
 * Parcelable sealed set of three view states: only the active one carries a PromotionsBalance,
 * while the inactive and phone-login states are stateless singletons.
 */
package ru.tordeza.fuelup.presentation.map.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.tordeza.fuelup.model.entity.payment.PromotionsBalance

sealed class SberSpasiboViewState: Parcelable {
    @Parcelize
    data class SberSpasiboActive(val promotion: PromotionsBalance) : SberSpasiboViewState()
    @Parcelize
    data object SberSpasiboInactive : SberSpasiboViewState()
    @Parcelize
    data object LoggedInWithPhone : SberSpasiboViewState()
}
