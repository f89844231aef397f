/*
 * Registers the preference-backed auth holder, local profile and settings with Koin, along with
 * the profile repository built on them. Each is a single: the first request creates it, and later
 * requests share it. The repository therefore gets the same AuthHolder and LocalProfile instances
 * bound here.
 */
package ru.tordeza.fuelup.di.module

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker
import ru.tordeza.fuelup.core.utils.ResourceManager
import ru.tordeza.fuelup.model.data.api.FuelUpApi
import ru.tordeza.fuelup.model.data.auth.AuthProvider
import ru.tordeza.fuelup.model.data.preference.PrefsAuthHolder
import ru.tordeza.fuelup.model.data.preference.PrefsLocalProfile
import ru.tordeza.fuelup.model.data.preference.SettingsDataProvider
import ru.tordeza.fuelup.model.entity.AuthHolder
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.entity.settings.SettingsData
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository
import ru.tordeza.fuelup.model.repository.profile.ProfileRepositoryImpl

val profileModule = module {
    // androidContext() only resolves if Koin was started with an Android context. Otherwise these
    // definitions fail when first requested.
    single<AuthHolder> { PrefsAuthHolder(androidContext()) }
    single<LocalProfile> { PrefsLocalProfile(androidContext()) }
    single<SettingsData> { SettingsDataProvider(androidContext()) }
    single<ProfileRepository> {
        ProfileRepositoryImpl(
            get<FuelUpApi>(),
            get<LocalProfile>(),
            get<AuthProvider>(),
            get<ResourceManager>(),
            get<IAnalyticsTracker>(),
            get<AuthHolder>()
        )
    }
}
