package ru.tordeza.fuelup.ui.common

/**
 * Интерфейс для View, реагирующих на кнопку "Назад"
 */
interface BackButtonListener {
    /**
     * The result reports whether this view handled the press.
     */
    fun onBackPressed(): Boolean
}
