/*
 * Obtains ProfileRepository from Koin on every invocation, so code holding a () ->
 * ProfileRepository can defer the lookup, for example through lazy.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository

class InjectProfileRepository(
    private val injector: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ProfileRepository> {
    /**
     * Each call repeats the lookup; callers get one shared instance only if the Koin definition
     * itself provides one.
     */
    override fun invoke(): ProfileRepository {
        val component = injector
        val qualifier = qualifier
        val parameters = parameters
        // Scoped components resolve from their own scope, others from the root scope
        return ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope).get<ProfileRepository>(
            ProfileRepository::class,
            qualifier,
            parameters
        )
    }
}
