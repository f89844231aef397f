/*
 * Unchecked exception whose message passes straight to RuntimeException.
 */
package ru.tordeza.fuelup.model.data.api

class ErrorWithServerMessage(
    message: String
) : RuntimeException(message)
