/*
 * Fuel company response; Gson maps the "_id" key to id and reads bonus as a nested object.
 */
package ru.tordeza.fuelup.model.data.api.models.response.fuel_company

import com.google.gson.annotations.SerializedName

data class FuelCompanyModel(
    @SerializedName("_id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("bonus") val bonus: BonusModel
)
