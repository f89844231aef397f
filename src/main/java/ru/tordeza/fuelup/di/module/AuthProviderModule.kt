/*
 * Provides AuthProvider as a JwtAuthProvider built from the container's AuthHolder and FuelUpApi.
 * Because this is a factory, each injection receives a new provider instance.
 */
package ru.tordeza.fuelup.di.module

import org.koin.dsl.module
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.data.auth.JwtAuthProvider
import ru.tordeza.fuelup.model.entity.AuthHolder

val authProviderModule = module {
    factory<AuthProvider> { JwtAuthProvider(get<AuthHolder>(), get<FuelUpApi>()) }
}
