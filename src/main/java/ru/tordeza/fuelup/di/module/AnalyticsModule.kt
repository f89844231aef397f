/*
 * Binds IAnalyticsTracker to one shared AnalyticsTracker, built from the container's
 * FirebaseAnalytics instance.
 */
package ru.tordeza.fuelup.di.module

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.dsl.module
import ru.tordeza.fuelup.core.analytics.AnalyticsTracker
import ru.tordeza.fuelup.core.analytics.IAnalyticsTracker

val analyticsModule = module {

    single<IAnalyticsTracker> { AnalyticsTracker(get<FirebaseAnalytics>()) }
}
