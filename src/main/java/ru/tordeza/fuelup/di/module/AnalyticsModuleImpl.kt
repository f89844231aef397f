/*
 * Provides one shared FirebaseAnalytics instance, created from the application context Koin was
 * started with.
 */
package ru.tordeza.fuelup.di.module

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

var analyticsModuleImpl = module {

    single { FirebaseAnalytics.getInstance(androidContext()) }
}
