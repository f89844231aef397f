package ru.tordeza.fuelup.model.data.api

/**
 * A mapped HTTP error: code is the status and message the user-facing text.
 */
class ErrorWithCodeAndMessage(
    val code: Int,
    message: String
) : RuntimeException(message)
