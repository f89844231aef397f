/*
 * Second concrete router type, identical in behaviour to CustomRouter.
 */
package ru.tordeza.fuelup.core.utils

class MainRouter : CustomRouter()
