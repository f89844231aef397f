/*
 * Carries one loyalty program's display and status fields as a Parcelable value that can travel in
 * an Android Bundle.
 */
package ru.tordeza.fuelup.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.tordeza.fuelup.model.entity.type.AddLoyaltyType

/**
 * Every field has an empty default.
 */
@Parcelize
data class LoyaltyData(
        val description: String = "",
        val iconUrl: String = "",
        var id: String = "",
        var name: String = "",
        var statusString: String = "",
        var addLoyaltyTypeList:List<AddLoyaltyType> = emptyList(),
        val infoUrl:String = ""
) : Parcelable
