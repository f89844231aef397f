/*
 * Forwards each Throwable to the presenter's showError through a bound reference.
 */
package ru.tordeza.fuelup.presentation.map.presenter

internal class FetchFuelTypesErrorHandler(presenter: MapScreenPresenter) :
    (Throwable) -> Unit by presenter::showError
