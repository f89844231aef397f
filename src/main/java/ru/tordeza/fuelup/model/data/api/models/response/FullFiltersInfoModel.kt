package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys deserialize as empty values.
 */
data class FullFiltersInfoModel(
    @SerializedName("selected_filters") val selectedFilters: SelectedFilterInfoModel = SelectedFilterInfoModel(),
    @SerializedName("filter_details_items") val filterDetailsItems: List<FiltersItemDetailsModel> = listOf()
)
