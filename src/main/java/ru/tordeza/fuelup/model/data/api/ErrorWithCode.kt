package ru.tordeza.fuelup.model.data.api

/**
 * Thrown for an HTTP status the response handling does not accept; code is that status.
 */
class ErrorWithCode(
    val code: Int
) : RuntimeException()
