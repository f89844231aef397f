package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

/**
 * One fuel of the stations/fuels catalog; the group fields may be absent.
 */
data class FuelDetailsModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("groupId")
    val groupId: Int?,
    @SerializedName("groupName")
    val groupName: String?
)
