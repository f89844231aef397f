/*
 * Supplies LoyaltyRepository from Koin on demand: each invocation runs a fresh lookup, so it can
 * back a lazy property or any () -> LoyaltyRepository.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.tordeza.fuelup.model.repository.loyalty.LoyaltyRepository

class InjectLoyaltyRepository(
    private val injector: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LoyaltyRepository> {
    /**
     * If Koin finds no matching definition, get throws here when this is called, not when this
     * object is built.
     */
    override fun invoke(): LoyaltyRepository {
        val component = injector
        val qualifier = qualifier
        val parameters = parameters
        // Scoped components resolve from their own scope, others from the root scope
        return ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope).get<LoyaltyRepository>(
            LoyaltyRepository::class,
            qualifier,
            parameters
        )
    }
}
