/*
 * Koin wires the app's HTTP stack as singletons. A Gson with underscore field naming feeds the
 * converter factory. That factory and an RxJava2 call adapter finish the shared Retrofit.Builder
 * into one Retrofit with a fixed base URL. The builder is bound to a single OkHttpClient carrying
 * five interceptors and a shared timeout. Koin resolves each get() when it is needed, so the order
 * of the declarations does not matter.
 */
package ru.tordeza.fuelup.di.module

import android.content.pm.ApplicationInfo
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.tordeza.fuelup.HostSelectionInterceptor
import ru.tordeza.fuelup.model.data.api.interceptor.AuthorizedRequestInterceptor
import ru.tordeza.fuelup.model.data.api.interceptor.ResponseInterceptor
import ru.tordeza.fuelup.model.data.api.interceptor.UseragentInterceptor
import ru.tordeza.fuelup.model.entity.AuthHolder

/**
 * Used for the call, connect, read and write timeouts alike, so each limit is 30 000 ms.
 */
private const val TIMEOUT_MS = 30_000L

var retrofitModule: Module = module {
    single<Retrofit.Builder> {
        Retrofit.Builder()
            .client(get<OkHttpClient>())
    }

    single<Retrofit> {
        get<Retrofit.Builder>()
            .baseUrl("https://api.backend.example/v2/")
            .addConverterFactory(get<GsonConverterFactory>())
            .addCallAdapterFactory(get<RxJava2CallAdapterFactory>())
            .build()
    }

    single<OkHttpClient> {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        // Replaces the level set just above: bodies are logged only when the app has
        // FLAG_DEBUGGABLE set, and nothing is logged otherwise.
        loggingInterceptor.level =
            if ((androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        // Interceptors run in the order added, so the logger sees each request before the three
        // interceptors after it act.
        OkHttpClient.Builder()
            .addInterceptor(HostSelectionInterceptor(androidContext()))
            .addInterceptor(loggingInterceptor)
            .addInterceptor(ResponseInterceptor())
            .addInterceptor(AuthorizedRequestInterceptor(get<AuthHolder>()))
            .addInterceptor(UseragentInterceptor())
            .callTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .build()
    }

    single<GsonConverterFactory> {
        GsonConverterFactory.create(get())
    }

    single<Gson> {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setPrettyPrinting()
        // For example, a field fuelPrice maps to the JSON key fuel_price.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)

        gsonBuilder.create()
    }

    single<RxJava2CallAdapterFactory> {
        RxJava2CallAdapterFactory.create()
    }
}
