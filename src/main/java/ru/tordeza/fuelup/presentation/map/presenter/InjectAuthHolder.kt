/*
 * Resolves an AuthHolder from Koin on each call, so it can serve wherever a () -> AuthHolder is
 * expected, for example as a lazy initializer.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.tordeza.fuelup.model.entity.AuthHolder

/**
 * A null qualifier asks for the unqualified definition, and null parameters pass no injection
 * arguments; both are reused on every lookup.
 */
class InjectAuthHolder(
    private val injector: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AuthHolder> {
    override fun invoke(): AuthHolder {
        val component = injector
        val qualifier = qualifier
        val parameters = parameters
        // Scoped components resolve from their own scope, others from the root scope
        return ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope).get<AuthHolder>(
            AuthHolder::class,
            qualifier,
            parameters
        )
    }
}
