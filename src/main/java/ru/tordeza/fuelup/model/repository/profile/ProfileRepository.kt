/*
 * Declares the profile operations. They sync the remote profile into local storage, send the
 * email, push token and coordinates, and read and write the full-tank and receipt settings. A
 * stream announces full-tank changes.
 */
package ru.tordeza.fuelup.model.repository.profile

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import ru.tordeza.fuelup.model.data.api.models.request.ChequeDataBody
import ru.tordeza.fuelup.model.entity.profile.FullTankData

interface ProfileRepository {

    fun syncLocalProfile(): Completable

    fun updateEmail(email: String): Completable

    fun updatePushToken(token: String): Completable

    fun putCoordinates(lat: Double, lon: Double): Completable

    fun getFullTank(): Single<FullTankData>

    fun setFullTank(volume: Int, fillTank: Boolean): Completable

    fun onFullTankUpdated(): Observable<FullTankData>

    fun getSendCheque(): Single<ChequeDataBody>

    fun setSendCheque(@Body body: ChequeDataBody): Completable

}
