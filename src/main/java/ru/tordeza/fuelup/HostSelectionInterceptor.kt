package ru.tordeza.fuelup

import android.content.Context
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * With a base URL in the default preferences under api_base_url, requests go to its scheme, host
 * and port, and the first path segment of the request (the code's "v2/") is replaced by its path.
 * Without it, requests pass unchanged.
 */
class HostSelectionInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val baseUrl = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getString(API_BASE_URL, null)
            ?.toHttpUrlOrNull()
            ?: return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(baseUrl.scheme)
            .host(baseUrl.host)
            .port(baseUrl.port)
            .encodedPath(
                baseUrl.encodedPath.removeSuffix("/") + "/" +
                    request.url.encodedPathSegments.drop(1).joinToString("/")
            )
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val API_BASE_URL = "api_base_url"
    }
}
