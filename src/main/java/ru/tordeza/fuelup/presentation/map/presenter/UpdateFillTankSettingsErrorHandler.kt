/*
 * Delegates every Throwable to showError, bound to the given presenter.
 */
package ru.tordeza.fuelup.presentation.map.presenter

internal class UpdateFillTankSettingsErrorHandler(presenter: MapScreenPresenter) :
    (Throwable) -> Unit by presenter::showError
