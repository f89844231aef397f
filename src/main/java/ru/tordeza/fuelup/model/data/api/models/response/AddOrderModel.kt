/*
 * Response for a created order; with no SerializedName, JSON keys must match property names, so
 * sbol_bank_invoice_id keeps snake case.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import ru.tordeza.fuelup.model.data.api.models.response.order_status.PricesInfoModel

data class AddOrderModel(
	val id: String,
	val volume: Float,
	val cost: Float,
	val created: String,
	val info: PricesInfoModel,
	val sbol_bank_invoice_id: String?
)
