/*
 * Receives the news item to display, which may be null, or a request to hide news.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import ru.tordeza.fuelup.model.entity.news.NewsItemData

interface NewsHandlerResolver {
    fun showNews(itemData: NewsItemData?)
    fun hideNews()
}
