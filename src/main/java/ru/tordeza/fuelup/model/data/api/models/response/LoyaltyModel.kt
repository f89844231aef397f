/*
 * Gson-mapped description of one loyalty program; every field has a default, so Kotlin generates a
 * no-argument constructor and a JSON key that is absent leaves an empty string or an empty list
 * instead of null.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class LoyaltyModel (
    @SerializedName("description")
    val description: String = "",
    @SerializedName("icon_uri")
    val iconUrl: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("brief")
    var statusString: String = "",
    @SerializedName("link_type")
    var linkType: List<String> = listOf(),
    @SerializedName("info_uri")
    val infoUrl: String = "",
)
