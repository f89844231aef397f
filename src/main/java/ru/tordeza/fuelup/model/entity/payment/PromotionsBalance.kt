package ru.tordeza.fuelup.model.entity.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// маркетинговые баллы
@Parcelize
data class PromotionsBalance(
    val balance: Float,
    val balanceChangeDateTime: String,
    val clientStatus: String, //промо статус
    val clientStatusChangeDateTime: String
) : Parcelable
