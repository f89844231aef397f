@file:JvmName("ActiveOrderModelKt")

package ru.tordeza.fuelup.model.data.api.models.response

import ru.tordeza.fuelup.model.data.api.models.response.station.toDomain
import ru.tordeza.fuelup.model.entity.ActiveOrder

fun ActiveOrderModel.toDomain(): ActiveOrder {
	return ActiveOrder(
		id = id,
		station = station.toDomain(),
		idFuel = idFuel,
		priceFuel = priceFuel,
		volumeRequest = volumeRequest,
		costRequest = costRequest,
		checkUrl = checkUrl,
		retail = retail,
		discount = discount
	)
}
