/*
 * Gson-mapped news entry; every field is nullable and has no default, so a key missing from the
 * JSON arrives as null and callers must check each value before use.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

data class NewsItemModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("header")
    val header: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("read")
    val read: Boolean?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("hold")
    val hold: Boolean?,
    @SerializedName("uri")
    val uri: String?,
    @SerializedName("flash")
    val flash: Boolean?,
)
