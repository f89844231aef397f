/*
 * Resolves OrderRepository through Koin each time it is called, serving as a () -> OrderRepository
 * supplier such as a lazy initializer.
 */
package ru.tordeza.fuelup.presentation.map.presenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.tordeza.fuelup.model.repository.order.OrderRepository

class InjectOrderRepository(
    private val injector: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OrderRepository> {
    /**
     * With a null qualifier the unqualified definition is requested, and a null parameters factory
     * passes no injection arguments to it.
     */
    override fun invoke(): OrderRepository {
        val component = injector
        val qualifier = qualifier
        val parameters = parameters
        // Scoped components resolve from their own scope, others from the root scope
        return ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope).get<OrderRepository>(
            OrderRepository::class,
            qualifier,
            parameters
        )
    }
}
