/*
 * Resolves StationsRepository from Koin whenever called; as a Function0 it can stand in for any ()
 * -> StationsRepository, for example a lazy initializer.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.tordeza.fuelup.model.repository.stations.StationsRepository

/**
 * Construction only stores the injector, optional qualifier and optional parameters factory. A
 * missing definition shows up as a failure from get when invoke runs, not here.
 */
class InjectStationsRepository(
    private val injector: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<StationsRepository> {
    override fun invoke(): StationsRepository {
        val component = injector
        val qualifier = qualifier
        val parameters = parameters
        // Scoped components resolve from their own scope, others from the root scope
        return ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope).get<StationsRepository>(
            StationsRepository::class,
            qualifier,
            parameters
        )
    }
}
