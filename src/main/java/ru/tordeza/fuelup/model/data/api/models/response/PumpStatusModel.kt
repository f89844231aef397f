/*
 * Describes a pump's state as Gson reads it: a required status string, an optional message,
 * description and current fueling, and lists of busy pumps, fuel prices and unavailable fuels. The
 * empty-list defaults apply when the class is built from Kotlin code, and the list types stay
 * nullable, so a null list is allowed.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

import ru.tordeza.fuelup.model.data.api.models.response.gas_station.FuelDetailsSimpleModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.NotavailableFuelsModel

data class PumpStatusModel(
		@SerializedName("status")
		val status: String,
		@SerializedName("message")
		val message: String? = null,
		@SerializedName("currentFueling")
		val currentFueling: CurrentFuelingModel?,
		@SerializedName("description")
		val description: String? = null,
		@SerializedName("busyPumps")
		val busyPumps: List<BusyPumpModel>? = listOf(),
		@SerializedName("fuelPrice")
		val fuelPrice: List<FuelDetailsSimpleModel>? = listOf(),
		@SerializedName("notavailableFuels")
		val notavailableFuels: List<NotavailableFuelsModel>? = listOf()
)
