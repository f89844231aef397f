package ru.alneria.sdk.positioning.radar.internal

/**
 * Sealed, so an exhaustive `when` must handle all seven cases; only NetworkError carries the
 * thrown cause, and UnexpectedError's message may be null.
 */
sealed class RadarApiResponseError {
    /**
     * Invalid input data provided.
     */
    data class BadRequest(val description: String) : RadarApiResponseError()

    /**
     * Invalid or missing API key.
     */
    object InvalidApiKey : RadarApiResponseError()

    /**
     * API quota exceeded.
     */
    object QuotaExceeded : RadarApiResponseError()

    /**
     * Rate limit exceeded.
     */
    object RateLimitExceeded : RadarApiResponseError()

    /**
     * Service temporarily unavailable.
     */
    object ServiceUnavailable : RadarApiResponseError()

    /**
     * Unexpected API error.
     */
    data class UnexpectedError(val code: Int, val message: String?) : RadarApiResponseError()

    /**
     * Network error.
     */
    data class NetworkError(val throwable: Throwable) : RadarApiResponseError()
}
