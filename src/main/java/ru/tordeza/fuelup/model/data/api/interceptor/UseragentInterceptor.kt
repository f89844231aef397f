/*
 * Adds a User-Agent header to every request, built from the Android release, the device maker and
 * model, and a fixed app label.
 */
package ru.tordeza.fuelup.model.data.api.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class UseragentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val userAgent = "Android/${Build.VERSION.RELEASE} \"$manufacturer $model\" FuelUp 3.5.3(260)"
            .map { if (it in ' '..'~') it else '?' }.joinToString("")
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader(
                    "User-Agent",
                    userAgent
                )
                .build()
        )
    }
}
