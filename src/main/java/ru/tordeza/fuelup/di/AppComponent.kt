/*
 * Gathers the app's Koin modules into one list so they are loaded together. Within it, the tracker
 * in analyticsModule is built from the FirebaseAnalytics that analyticsModuleImpl provides.
 * apiModule builds FuelUpApi from a Retrofit instance resolved from the container.
 */
package ru.tordeza.fuelup.di

import ru.tordeza.fuelup.di.module.analyticsModule
import ru.tordeza.fuelup.di.module.analyticsModuleImpl
import ru.tordeza.fuelup.di.module.apiModule
import ru.tordeza.fuelup.di.module.appModule
import ru.tordeza.fuelup.di.module.authProviderModule
import ru.tordeza.fuelup.di.module.mapModule
import ru.tordeza.fuelup.di.module.navigationModule
import ru.tordeza.fuelup.di.module.profileModule
import ru.tordeza.fuelup.di.module.repositoryModule
import ru.tordeza.fuelup.di.module.retrofitModule

val appComponent = listOf(
    appModule,
    analyticsModule,
    analyticsModuleImpl,
    retrofitModule,
    apiModule,
    mapModule,
    profileModule,
    authProviderModule,
    repositoryModule,
    navigationModule,
)
