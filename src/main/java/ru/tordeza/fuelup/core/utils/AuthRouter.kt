/*
 * Distinct router type that inherits every CustomRouter behaviour and adds nothing of its own.
 */
package ru.tordeza.fuelup.core.utils

class AuthRouter : CustomRouter()
