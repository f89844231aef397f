/*
 * Fetches LocalProfile from Koin whenever invoked; as a Function0 it fits anywhere a () ->
 * LocalProfile is taken, for example lazy.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.tordeza.fuelup.model.entity.settings.LocalProfile

class InjectLocalProfile(
    private val injector: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LocalProfile> {
    /**
     * Every call repeats the lookup, so whether callers share one LocalProfile depends on how its
     * Koin definition is declared.
     */
    override fun invoke(): LocalProfile {
        val component = injector
        val qualifier = qualifier
        val parameters = parameters
        // Scoped components resolve from their own scope, others from the root scope
        return ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope).get<LocalProfile>(
            LocalProfile::class,
            qualifier,
            parameters
        )
    }
}
