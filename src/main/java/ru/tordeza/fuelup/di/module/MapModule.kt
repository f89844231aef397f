/*
 * Koin module holding the map singletons: location provider, the SDK context from DGis.initialize,
 * cluster renderer and map controller, each created once on first request.
 */
package ru.tordeza.fuelup.di.module

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.alneria.sdk.Context
import ru.alneria.sdk.DGis
import ru.alneria.sdk.positioning.DefaultLocationSource
import ru.tordeza.fuelup.model.data.location.LocationProvider
import ru.tordeza.fuelup.ui.map.fragment.CustomClusterRenderer
import ru.tordeza.fuelup.ui.map.fragment.DgisMapController

val mapModule = module {
    single { LocationProvider(androidContext()) }
    single { DGis.initialize(androidContext()) }
    single { CustomClusterRenderer(get<Context>()) }
    single {
        DgisMapController(
            get(),
            androidContext(),
            get(),
            get<DefaultLocationSource>()
        )
    }
    // Declared after the controller that needs it, which works because Koin singles resolve
    // lazily, so declaration order does not matter.
    single { DefaultLocationSource(androidContext().applicationContext) }
}
