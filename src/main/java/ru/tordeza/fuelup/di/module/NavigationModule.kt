/*
 * Registers three separate Cicerone navigation stacks (main, auth, settings) as named Koin
 * singletons, each router and navigator holder taken from its own Cicerone so commands reach the
 * matching navigator.
 */
package ru.tordeza.fuelup.di.module

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.tordeza.fuelup.core.utils.AuthRouter
import ru.tordeza.fuelup.core.utils.MainRouter
import ru.tordeza.fuelup.core.utils.SettingsRouter

val navigationModule = module {


    single<Cicerone<MainRouter>>(named("MainCicerone")) { Cicerone.create(MainRouter()) }
    // setAppContext runs once, on first resolution, so every injection shares this configured
    // router.
    single<MainRouter>(named("MainRouter")) {
        get<Cicerone<MainRouter>>(named("MainCicerone")).router.apply {
            setAppContext(androidContext())
        }
    }
    // Must come from the same Cicerone as MainRouter, or router commands would have no navigator
    // to run them.
    single<NavigatorHolder>(named("MainNavigatorHolder")) {
        get<Cicerone<MainRouter>>(named("MainCicerone")).getNavigatorHolder()
    }


    single<Cicerone<AuthRouter>>(named("AuthCicerone")) { Cicerone.create(AuthRouter()) }
    single<AuthRouter>(named("AuthRouter")) {
        get<Cicerone<AuthRouter>>(named("AuthCicerone")).router.apply {
            setAppContext(androidContext())
        }
    }


    single<Cicerone<SettingsRouter>>(named("SettingsCicerone")) { Cicerone.create(SettingsRouter()) }
    single<SettingsRouter>(named("SettingsRouter")) {
        get<Cicerone<SettingsRouter>>(named("SettingsCicerone")).router.apply {
            setAppContext(androidContext())
        }
    }
}
