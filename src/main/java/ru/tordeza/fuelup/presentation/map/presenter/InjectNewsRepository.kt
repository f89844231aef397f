/*
 * Returns the NewsRepository held by Koin whenever invoked, so it works as a deferred supplier
 * wherever a () -> NewsRepository is accepted.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.tordeza.fuelup.model.repository.news.NewsRepository

/**
 * Only the injector, qualifier and parameters factory are stored; nothing is resolved until invoke
 * runs, and each run resolves again.
 */
class InjectNewsRepository(
    private val injector: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<NewsRepository> {
    override fun invoke(): NewsRepository {
        val component = injector
        val qualifier = qualifier
        val parameters = parameters
        // Scoped components resolve from their own scope, others from the root scope
        return ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope).get<NewsRepository>(
            NewsRepository::class,
            qualifier,
            parameters
        )
    }
}
