/*
 * Loads FAQ entries from the API, converts each to a domain Faq and delivers them on the Android
 * main thread through BaseApiServer's authenticated Single wrapper.
 */
package ru.tordeza.fuelup.model.repository.faq

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.api.BaseApiServer
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.api.models.response.toDomain
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.entity.Faq

class FaqRepositoryImpl(
    private val api: FuelUpApi,
    authProvider: AuthProvider,
    resourceManager: ResourceManager,
    analyticsTracker: IAnalyticsTracker
): BaseApiServer(authProvider, resourceManager, analyticsTracker),
    FaqRepository {

    override fun getFaqList(): Single<List<Faq>> {
        // Because map comes after observeOn, the conversion to domain objects runs on the main
        // thread, not on the IO thread used for the request.
        return api.getFaqList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { list -> list.map { it.toDomain() } }
            .authenticatedSingleApi()
    }
}
