/*
 * Serves the news contract from the FuelUp API. Each call is set to run on the IO scheduler and
 * deliver on the Android main thread, then goes through the authenticated helpers inherited from
 * BaseApiServer. The list request and the single-item request both feed their response lists
 * through one converter into NewsItemData. Entries missing an id, header or read flag become
 * NewsItemData() and survive only if its header or id is non-empty.
 */
package ru.tordeza.fuelup.model.repository.news

import android.text.TextUtils
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.api.BaseApiServer
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.api.models.request.NewsGetBody
import ru.tordeza.fuelup.model.data.api.models.request.NewsReadBody
import ru.tordeza.fuelup.model.data.api.models.response.NewsItemModel
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.entity.news.NewsItemData

class NewsRepositoryImpl(private val api: FuelUpApi,
                         authProvider: AuthProvider,
                         resourceManager: ResourceManager,
                         analyticsTracker : IAnalyticsTracker
): NewsRepository, BaseApiServer(authProvider,resourceManager,analyticsTracker) {

    /**
     * api.readNews is called as soon as this method runs; the Completable it returns is then
     * wrapped by authenticatedCompletableApi.
     */
    override fun readNews(id: String): Completable {
        return authenticatedCompletableApi(api.readNews(NewsReadBody(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }
    /**
     * Sends an empty JSON object as the request body, then converts the response list before
     * switching to the main thread.
     */
    override fun getNewsList(): Single<List<NewsItemData>> {
        return authenticatedSingleApi(api.getNewsList(JsonObject())
                .flatMap {
                    newsListResponseToNewsItems(it)

                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * The server answer for one id is still a list, so callers get a list, which may be empty
     * after filtering.
     */
    override fun getOneNew(id: String): Single<List<NewsItemData>> {
        return authenticatedSingleApi(api.getOneNew(NewsGetBody(id))
                .flatMap {
                    newsListResponseToNewsItems(it)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Maps models in order. A model with a non-empty id and header and a non-null read flag is
     * copied, with content, image and uri defaulting to an empty string and hold and flash to
     * false. Any other model becomes NewsItemData(). The filter keeps an item if its header or its
     * id is non-empty (TextUtils.isEmpty treats null and empty alike), and toList gathers the rest
     * into one Single. An empty response yields an empty list.
     */
    private fun newsListResponseToNewsItems(json: List<NewsItemModel>): Single<List<NewsItemData>> =
            Observable.fromIterable(json).map { newsItemModel ->
                if ((newsItemModel.id != null && newsItemModel.id != "") && (newsItemModel.header != null && newsItemModel.header != "") && (newsItemModel.read != null))  NewsItemData(
                        id = newsItemModel.id!!,
                        header = newsItemModel.header!!,
                        content = newsItemModel.content?:"",
                        read = newsItemModel.read!!,
                        image = newsItemModel.image ?: "",
                        hold = newsItemModel.hold ?:false,
                        uri = newsItemModel.uri ?: "",
                        flash = newsItemModel.flash?:false)
                else NewsItemData()
            }.filter { !TextUtils.isEmpty(it.header)||!TextUtils.isEmpty(it.id) }.toList()

}
