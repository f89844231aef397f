/*
 * Keeps a private copy of fetched news and, on update, passes one chosen item to the resolver to
 * show.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import ru.tordeza.fuelup.model.entity.news.NewsItemData

class NewsHandler(private val newsHandleResolver: NewsHandlerResolver) {
    private val newsList = ArrayList<NewsItemData>()

    fun setNews(fetchedNews: List<NewsItemData>) {
        newsList.clear()
        newsList.addAll(fetchedNews)
    }

    fun getNews(): List<NewsItemData> = newsList

    fun updateNews() {
        // First news item not on hold, otherwise the first one available
        var newsData = newsList.firstOrNull { !it.hold }
        // If every item is on hold, the first one is shown anyway; an empty list passes null.
        if (newsData == null && newsList.size > 0) newsData = newsList[0]
        newsHandleResolver.showNews(newsData)
    }
}
