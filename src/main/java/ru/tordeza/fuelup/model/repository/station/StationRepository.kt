/*
 * Defines the station data contract: network calls return RxJava Single or Completable, and
 * synchronous getters read state that getFuels and getPrices fill, so those loads must finish
 * first or the getters return null.
 */
package ru.tordeza.fuelup.model.repository.station

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import ru.tordeza.fuelup.model.data.api.models.response.CheckPumpPostModel
import ru.tordeza.fuelup.model.data.api.models.response.PumpStatusModel
import ru.tordeza.fuelup.model.entity.filters.FullFiltersInfoEntity
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.gas_station.GasStation

interface StationRepository {
    fun getStation(id: String): Single<GasStation>
    fun getFuels(): Completable
    fun getPrices(stationId: String): Completable
    /**
     * Gives null when the fuel is unknown or when the cached prices belong to a different station.
     */
    fun getFuelTypeWithDiscount(stationId: String, fuelId: Int, price: Float): FuelType?
    fun getFuelType(fuelId: Int, price: Float): FuelType?
    fun fuelsIsEmpty(): Boolean
    fun getFiltersList(): Single<FullFiltersInfoEntity>
    fun saveFilters(selectedGroups: List<Int>): Single<List<Int>>
    fun checkPump(checkPumpModel: CheckPumpPostModel): Single<Response<PumpStatusModel>>
    fun setAllowedFuels(allowedFuels: List<Int>?)
}
