/*
 * Contract for news: mark one item read, fetch the full list, or fetch one item wrapped in a list.
 */
package ru.tordeza.fuelup.model.repository.news

import io.reactivex.Completable
import io.reactivex.Single
import ru.tordeza.fuelup.model.entity.news.NewsItemData

interface NewsRepository {
    fun readNews(id:String):Completable
    fun getNewsList():Single<List<NewsItemData>>
    fun getOneNew(id:String):Single<List<NewsItemData>>
}
