/*
 * Exposes one shared FuelUpApi whose implementation Retrofit generates from the interface.
 */
package ru.tordeza.fuelup.di.module

import org.koin.dsl.module
import retrofit2.Retrofit
import ru.tordeza.fuelup.model.data.api.FuelUpApi

val apiModule = module {
    single<FuelUpApi> { get<Retrofit>().create(FuelUpApi::class.java) }
}
