/*
 * Looks up BankCardRepository in Koin each time it is invoked. This lets a () ->
 * BankCardRepository function, such as a lazy initializer, put off the lookup until first use.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.tordeza.fuelup.model.repository.bankcard.BankCardRepository

class InjectBankCardRepository(
    private val injector: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<BankCardRepository> {
    override fun invoke(): BankCardRepository {
        // These locals shadow the stored properties, so the lookup below reads the same injector,
        // qualifier and parameters factory.
        val component = injector
        val qualifier = qualifier
        val parameters = parameters
        // Scoped components resolve from their own scope, others from the root scope
        return ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope).get<BankCardRepository>(
            BankCardRepository::class,
            qualifier,
            parameters
        )
    }
}
