/*
 * Koin module supplying a fresh ResourceManager, built from the Android context, per injection.
 */
package ru.tordeza.fuelup.di.module

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.tordeza.fuelup.core.utils.ResourceManager

val appModule = module {
    factory {
        ResourceManager(androidContext())
    }
}
