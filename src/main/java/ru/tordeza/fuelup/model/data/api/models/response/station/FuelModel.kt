/*
 * Describes one fuel as Gson reads it from a station response. Each property is bound by
 * SerializedName to the JSON key of the same name. Only group is nullable, and it nests a
 * FuelGroupModel.
 */
package ru.tordeza.fuelup.model.data.api.models.response.station

import com.google.gson.annotations.SerializedName

data class FuelModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("shortName")
    val shortName: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("group")
    val group: FuelGroupModel?,
    @SerializedName("groupName")
    val groupName: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("pumps")
    val pumps: List<Int>
)
