package ru.tordeza.fuelup.ui.map.fragment

import android.content.Context
import android.graphics.Bitmap

/**
 * Провайдер маркеров карты: определяет цвет по типу станции и хранит кеши `Bitmap`
 * в нескольких внутренних картах: обычный цвет, цвет для выбранного, специальный для списка.
 */
object MapMarkerIconProvider {
    const val STATION_FILTERED = "station_filtered"
    const val STATION_NOT_FILTERED = "station_not_filtered"
    const val STATION_PROMOTED = "station_promoted"

    private val iconsColoredNormal: MutableMap<String, Bitmap> = mutableMapOf()
    private val iconsColoredSelected: MutableMap<String, Bitmap> = mutableMapOf()
    private val coloredStationsInList: MutableMap<String, Bitmap> = mutableMapOf()

    /**
     * Reading this before initWithContext throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Инициализация: запоминает контекст для доступа к ресурсам.
     */
    fun initWithContext(context: Context) {
        this.context = context
    }

    // Переводит строковый тип станции в цвет маркера
    private fun colorByType(type: String): String {
        // Colours are #RRGGBB strings. Any unknown type gets the same colour as STATION_FILTERED.
        return when (type) {
            STATION_PROMOTED -> "#E55D23"
            STATION_NOT_FILTERED -> "#CACACA"
            STATION_FILTERED -> "#23ACCB"
            else -> "#23ACCB"
        }
    }

    /**
     * Returns the singleton itself, so calling it is the same as using the object directly.
     */
    fun instance(): MapMarkerIconProvider = this
}
