/*
 * Declares the calls sent to the auth view: update prompts keyed by a version number, error text,
 * and starting SberID sign-in with state and nonce strings.
 */
package ru.tordeza.fuelup.presentation.auth.view

import moxy.MvpView

/**
 * Интерфейс отображения для представления [AuthFragment]
 */
interface AuthView : MvpView {

    fun showUpdateAvailable(actualVersion: Long)

    fun showUpdateRequired()

    fun getUpdatePopupStateForVersion(version: Long)

    fun updatePopupShowed(version: Long)

    fun errorMessage(message: String)

    fun startAuthBySberID()

    fun authBySberID(state: String, nonce: String)
}
