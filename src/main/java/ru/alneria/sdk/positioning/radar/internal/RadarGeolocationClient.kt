/*
 * Sends a RadarRequest as a JSON POST to one fixed geolocation endpoint and turns the HTTP status
 * into a Result. The constructor builds the URL and the header map once, so every call reuses them
 * and only the body changes. getGeolocation encodes the request on the caller's dispatcher, then
 * runs the post and all response decoding on Dispatchers.IO. Success statuses give a
 * RadarResponse, listed error statuses map to RadarApiResponseError cases, and any thrown
 * exception becomes NetworkError.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.alneria.sdk.Logger
import ru.alneria.sdk.Result
import ru.alneria.sdk.globalApplicationContext
import ru.alneria.sdk.positioning.radar.RadarApiHttpClient

internal class RadarGeolocationClient(
    apiKey: String,
    baseUrl: String,
    appId: String?,
    private val httpClient: RadarApiHttpClient,
) {

    /**
     * When appId is null, the host application's package name fills the X-App-Id header.
     */
    private val xAppId = appId ?: globalApplicationContext.packageName

    private val url = Uri.parse(baseUrl).buildUpon()
        .appendPath("v2")
        .appendPath("geolocation")
        .appendQueryParameter("key", apiKey)
        .build().toString()

    private val headers = mapOf(
        /* pairs = */
        "Content-Type" to "application/json",
        "Accept" to "application/json",
        "X-App-Id" to xAppId,
    )

    suspend fun getGeolocation(request: RadarRequest): Result<RadarResponse, RadarApiResponseError> {
        // Encoding runs before the try block, so a serialization exception here reaches the caller
        // instead of becoming NetworkError.
        val body = Json.encodeToString(request)

        return withContext(Dispatchers.IO) {
            try {
                val response = httpClient.post(
                    url = url,
                    body = body,
                    /* headers = */
                    headers,
                )

                // Log the response code
                Logger.v("RADAR: ${response.code} received.")

                // Inside the 200 and 400 branches, the decoded RadarResponse shadows the HTTP
                // response.
                val result = when (response.code) {
                    200 -> {
                        /* 200 - success */
                        val response = Json.decodeFromString<RadarResponse>(response.body)
                        val message = "RADAR message: ${response.state}"
                        Logger.v(message)
                        Result.Success(response)
                    }

                    // The 204 branch reads no body, so it builds a RadarResponse locally and still
                    // reports success.
                    204 -> {
                        /* 204 - geoposition_is_not_located */
                        val state = "geoposition_is_not_located"
                        val result = RadarResponse(state, 204)
                        Logger.v("RADAR message: $state")
                        Result.Success(result)
                    }

                    // When the body has no error object, the log falls back to state and the
                    // failure falls back to "Bad request".
                    400 -> {
                        /* 400 - bad request */
                        val response = Json.decodeFromString<RadarResponse>(response.body)
                        val message =
                            "RADAR message: ${response.error?.description ?: response.state}"
                        Logger.v(message)
                        Result.Failure(
                            RadarApiResponseError.BadRequest(
                                response.error?.description ?: "Bad request"
                            )
                        )
                    }

                    402 -> {
                        /* 402 - quota exceeded */
                        val error = "RADAR message: quota exceeded"
                        Logger.w(error)
                        Result.Failure(RadarApiResponseError.QuotaExceeded)
                    }

                    403 -> {
                        /* 403 - invalid api key */
                        val error = "RADAR message: invalid api key"
                        Logger.w(error)
                        Result.Failure(RadarApiResponseError.InvalidApiKey)
                    }

                    429 -> {
                        /* 429 - rate limit exceeded */
                        val error = "RADAR message: failure: rate limit exceeded"
                        Logger.w(error)
                        Result.Failure(RadarApiResponseError.RateLimitExceeded)
                    }

                    503 -> {
                        /* 503 - service unavailable */
                        val error = "RADAR message: failure: service unavailable"
                        Logger.w(error)
                        Result.Failure(RadarApiResponseError.ServiceUnavailable)
                    }

                    else -> {
                        /* unexpected error */
                        val error = "RADAR message: failure: unexpected error"
                        Logger.w(error)
                        // Any other status, including other 2xx codes, keeps the raw code and body
                        // for the caller.
                        Result.Failure(
                            RadarApiResponseError.UnexpectedError(
                                response.code,
                                response.body
                            )
                        )
                    }
                }

                result
            } catch (e: Exception) {
                // This also catches JSON decoding exceptions from the 200 and 400 branches, so a
                // malformed body is reported as NetworkError.
                val error = RadarApiResponseError.NetworkError(e)
                Logger.w("RADAR message: failure: unexpected network error")
                Result.Failure(error)
            }
        }
    }
}
