/*
 * Keeps the server profile and a LocalProfile store in step. Each public method wraps its
 * FuelUpApi call in one of BaseApiServer's authenticated helpers, subscribing on the io scheduler
 * and observing on the Android main thread. Reads copy server values into LocalProfile as they
 * pass through. Full-tank and receipt writes change LocalProfile only after the wrapped call
 * completes, so a failed request leaves local values as they were. Full-tank writes are also
 * broadcast through a subject. updateEmail, updatePushToken and putCoordinates change no local
 * state.
 */
package ru.tordeza.fuelup.model.repository.profile

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.api.BaseApiServer
import ru.tordeza.fuelup.core.fcm.api.PushTokenBody
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.api.models.request.ChequeDataBody
import ru.tordeza.fuelup.model.data.api.models.request.CoordinatesBody
import ru.tordeza.fuelup.model.data.api.models.request.EmailBody
import ru.tordeza.fuelup.model.data.api.models.request.FullTankBody
import ru.tordeza.fuelup.model.data.api.models.response.RemoteProfileModel
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.model.entity.profile.FullTankData
import ru.tordeza.fuelup.model.entity.settings.LocalProfile

class ProfileRepositoryImpl(
    private val api: FuelUpApi,
    private val localProfile: LocalProfile,
    authProvider: AuthProvider,
    resourceManager: ResourceManager,
    analyticsTracker: IAnalyticsTracker,
    private val authHolder: AuthHolder
) : BaseApiServer(
    authProvider,
    resourceManager,
    analyticsTracker
), ProfileRepository {

    /**
     * A PublishSubject replays nothing, so subscribers see only changes made after they subscribe.
     * Only setFullTank emits here; getFullTank refreshes LocalProfile without emitting.
     */
    private val tankDataObservable = PublishSubject.create<FullTankData>()

    /**
     * The profile response is applied first, then getSendCheque runs so that needSendInvoice is
     * refreshed too. Its value is discarded and the chain just completes.
     */
    override fun syncLocalProfile(): Completable {
        return authenticatedCompletableApi(
            api.getProfile(JsonObject())
                .flatMap { profile ->
                    updateProfile(profile)
                    // If this second request fails, the sync errors, but the phone, email and
                    // confirmation flag written just before stay saved.
                    getSendCheque()
                }.flatMapCompletable { Completable.complete() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }

    /**
     * A null phone or email is stored as an empty string, so these two LocalProfile fields never
     * receive null. emailConfirm is copied as given.
     */
    private fun updateProfile(profile: RemoteProfileModel) {
        authHolder.phone = profile.phone ?: ""
        localProfile.email = profile.email ?: ""
        localProfile.emailConfirmed = profile.emailConfirm
    }

    override fun updateEmail(email: String): Completable {
        return authenticatedCompletableApi(
            api.putEmail(EmailBody(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }

    override fun updatePushToken(token: String): Completable {
        return authenticatedCompletableApi(
            api.putPushToken(PushTokenBody(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }

    override fun putCoordinates(lat: Double, lon: Double): Completable {
        return authenticatedCompletableApi(
            api.putCoordinates(CoordinatesBody(lat, lon))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }

    override fun getFullTank(): Single<FullTankData> {
        return authenticatedSingleApi(
            api.getFullTank(JsonObject())
                .map {
                    // The response's default flag becomes fillTank and volume becomes tankValue.
                    // For example, volume 40 with default true stores 40 and true and returns
                    // FullTankData(40, true).
                    localProfile.fillTank = it.default
                    localProfile.tankValue = it.volume
                    FullTankData(it.volume, it.default)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }

    override fun setFullTank(volume: Int, fillTank: Boolean): Completable {
        return authenticatedCompletableApi(
            api.setFullTank(FullTankBody(volume, fillTank))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).doOnComplete {
            // doOnComplete is attached outside the authenticated wrapper, so these writes and the
            // emission happen only after success. Every completed subscription repeats them and
            // emits again.
            localProfile.fillTank = fillTank
            localProfile.tankValue = volume
            tankDataObservable.onNext(FullTankData(volume, fillTank))
        }
    }

    /**
     * Returns the subject itself, typed as an Observable.
     */
    override fun onFullTankUpdated(): Observable<FullTankData> = tankDataObservable

    override fun getSendCheque(): Single<ChequeDataBody> {
        return authenticatedSingleApi(
            api.getSendCheque(JsonObject())
                .map {
                    // The response's email field is saved as needSendInvoice, and the body passes
                    // through unchanged to the caller.
                    localProfile.needSendInvoice = it.email
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
    }

    override fun setSendCheque(body: ChequeDataBody): Completable {
        return authenticatedCompletableApi(
            api.setSendCheque(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        ).doOnComplete {
            // As with setFullTank, the local value changes only after the server call completes.
            // Nothing is broadcast for this setting.
            localProfile.needSendInvoice = body.email
        }
    }

}
