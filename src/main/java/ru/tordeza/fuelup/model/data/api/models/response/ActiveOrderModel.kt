/*
 * Response for an order in progress, with its station, fuel, price, requested volume and cost, an
 * optional receipt link, the retail price and the discount, each bound to its JSON key.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName
import ru.tordeza.fuelup.model.data.api.models.response.station.GasStationSimpleModel

data class ActiveOrderModel(
	@SerializedName("id")
	val id: String,

	@SerializedName("station")
	val station: GasStationSimpleModel,

	@SerializedName("fuel")
	var idFuel: Int = 0,

	@SerializedName("price")
	var priceFuel: Float = 0f,

	@SerializedName("volume_req")
	val volumeRequest: Float,

	@SerializedName("cost_req")
	val costRequest: Float,

	@SerializedName("check_url")
	val checkUrl: String?,

	@SerializedName("retail")
	val retail: Float,

	@SerializedName("discount")
	val discount: Float
)
