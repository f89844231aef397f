/*
 * Lists the selected fuel and group ids, each defaulting to an empty list.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class SelectedFilterInfoModel(
    @SerializedName("fuels") val fuels: List<Int> = listOf(),
    @SerializedName("groups") val groups: List<Int> = listOf()
)
