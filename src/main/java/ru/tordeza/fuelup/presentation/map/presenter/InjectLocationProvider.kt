/*
 * Resolves the LocationProvider bound in Koin each time it runs, which lets it act as a deferred
 * () -> LocationProvider supplier.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.tordeza.fuelup.model.data.location.LocationProvider

/**
 * The optional qualifier narrows which definition is chosen, and the optional parameters factory
 * supplies injection arguments; null means neither is used.
 */
class InjectLocationProvider(
    private val injector: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LocationProvider> {
    override fun invoke(): LocationProvider {
        val component = injector
        val qualifier = qualifier
        val parameters = parameters
        // Scoped components resolve from their own scope, others from the root scope
        return ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope).get<LocationProvider>(
            LocationProvider::class,
            qualifier,
            parameters
        )
    }
}
