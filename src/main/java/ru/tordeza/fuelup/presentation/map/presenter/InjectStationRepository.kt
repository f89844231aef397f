/*
 * Looks up StationRepository in Koin each time it is invoked, acting as a deferred supplier for
 * any () -> StationRepository slot such as lazy.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.tordeza.fuelup.model.repository.station.StationRepository

class InjectStationRepository(
    private val injector: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<StationRepository> {
    override fun invoke(): StationRepository {
        // The locals shadow the properties of the same names, so the lookup below reads these
        // copies.
        val component = injector
        val qualifier = qualifier
        val parameters = parameters
        // Scoped components resolve from their own scope, others from the root scope
        return ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope).get<StationRepository>(
            StationRepository::class,
            qualifier,
            parameters
        )
    }
}
