/*
 * Attaches the holder's access token as an X-AuthToken header to requests made while authorized;
 * unauthorized requests go through unchanged.
 */
package ru.tordeza.fuelup.model.data.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.tordeza.fuelup.model.entity.AuthHolder

class AuthorizedRequestInterceptor(private val holder: AuthHolder) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The holder is read on every call, so a token change there takes effect on the next
        // request.
        val request = chain.request()
        return chain.proceed(
            if (holder.isAuthorized)
                request.newBuilder()
                    .addHeader(
                        "X-AuthToken",
                        holder.accessToken
                    )
                    .build()
            else request
        )
    }
}
