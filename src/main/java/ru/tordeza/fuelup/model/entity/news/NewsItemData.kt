/*
 * Defaults let a news entry be built with no arguments: empty strings, read set to true, and hold
 * and flash set to false.
 */
package ru.tordeza.fuelup.model.entity.news

data class NewsItemData(
    val id: String = "",
    val header: String = "",
    val content: String = "",
    val read: Boolean = true,
    val image: String = "",
    val hold: Boolean = false,
    val uri: String = "",
    val flash: Boolean = false
)
