/*
 * Binds each repository interface to its implementation as a Koin single, so the first request
 * builds it and later requests share that instance. Every implementation takes the API client,
 * auth provider, resource manager and analytics tracker from the container. The station and
 * loyalty repositories also take the settings or local profile bound in the profile module. The
 * stations repository is built on top of the station repository.
 */
package ru.tordeza.fuelup.di.module

import org.koin.dsl.module
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.entity.settings.SettingsData
import ru.tordeza.fuelup.model.repository.bankcard.BankCardRepository
import ru.tordeza.fuelup.model.repository.bankcard.BankCardRepositoryImpl
import ru.tordeza.fuelup.model.repository.faq.FaqRepository
import ru.tordeza.fuelup.model.repository.faq.FaqRepositoryImpl
import ru.tordeza.fuelup.model.repository.loyalty.LoyaltyRepository
import ru.tordeza.fuelup.model.repository.loyalty.LoyaltyRepositoryImpl
import ru.tordeza.fuelup.model.repository.news.NewsRepository
import ru.tordeza.fuelup.model.repository.news.NewsRepositoryImpl
import ru.tordeza.fuelup.model.repository.order.OrderRepository
import ru.tordeza.fuelup.model.repository.order.OrderRepositoryImpl
import ru.tordeza.fuelup.model.repository.paymenthistory.PaymentHistoryRepository
import ru.tordeza.fuelup.model.repository.paymenthistory.PaymentHistoryRepositoryImpl
import ru.tordeza.fuelup.model.repository.station.StationRepository
import ru.tordeza.fuelup.model.repository.station.StationRepositoryImpl
import ru.tordeza.fuelup.model.repository.stations.StationsRepository
import ru.tordeza.fuelup.model.repository.stations.StationsRepositoryImpl

/**
 * Each single's lambda runs only when first resolved. So the order of declarations in this block
 * doesn't matter, and StationsRepository can depend on StationRepository either way round.
 */
val repositoryModule = module {
    single<StationRepository> {
        // Arguments are passed by position, so this order must follow the implementation's
        // constructor. The explicit type on each get picks which binding is looked up.
        StationRepositoryImpl(
            get<FuelUpApi>(),
            get<SettingsData>(),
            get<LocalProfile>(),
            get<AuthProvider>(),
            get<ResourceManager>(),
            get<IAnalyticsTracker>()
        )
    }
    single<BankCardRepository> {
        BankCardRepositoryImpl(
            get<FuelUpApi>(),
            get<AuthProvider>(),
            get<ResourceManager>(),
            get<IAnalyticsTracker>()
        )
    }
    single<PaymentHistoryRepository> {
        PaymentHistoryRepositoryImpl(
            get<FuelUpApi>(),
            get<AuthProvider>(),
            get<ResourceManager>(),
            get<IAnalyticsTracker>()
        )
    }
    single<OrderRepository> {
        OrderRepositoryImpl(
            get<FuelUpApi>(),
            get<AuthProvider>(),
            get<ResourceManager>(),
            get<IAnalyticsTracker>()
        )
    }
    single<NewsRepository> {
        NewsRepositoryImpl(
            get<FuelUpApi>(),
            get<AuthProvider>(),
            get<ResourceManager>(),
            get<IAnalyticsTracker>()
        )
    }
    single<LoyaltyRepository> {
        // This LocalProfile is the single bound in profileModule, so this repository and
        // ProfileRepositoryImpl share one instance.
        LoyaltyRepositoryImpl(
            get<FuelUpApi>(),
            get<AuthProvider>(),
            get<ResourceManager>(),
            get<IAnalyticsTracker>(),
            get<LocalProfile>()
        )
    }
    single<StationsRepository> {
        // StationRepository comes from this same module, so the stations repository wraps the
        // shared station repository instead of a separate copy.
        StationsRepositoryImpl(
            get<StationRepository>(),
            get<FuelUpApi>(),
            get<AuthProvider>(),
            get<ResourceManager>(),
            get<IAnalyticsTracker>()
        )
    }
    single<FaqRepository> {
        // If no loaded module binds one of these four dependencies, resolving this repository
        // throws on first request.
        FaqRepositoryImpl(
            get<FuelUpApi>(),
            get<AuthProvider>(),
            get<ResourceManager>(),
            get<IAnalyticsTracker>()
        )
    }
}
