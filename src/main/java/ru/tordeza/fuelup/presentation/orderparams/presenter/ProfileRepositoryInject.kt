/*
 * Resolves a ProfileRepository from Koin each time it is invoked, so the lookup waits until the
 * repository is needed.
 */
package ru.tordeza.fuelup.presentation.orderparams.presenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository

@Suppress("RemoveExplicitTypeArguments")
class ProfileRepositoryInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ProfileRepository {

    override fun invoke(): ProfileRepository {
        // A component that owns a scope resolves from it; any other component uses Koin's root
        // scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // Null qualifier and parameters resolve the unqualified ProfileRepository definition.
        return scope.get<ProfileRepository>(
            ProfileRepository::class, qualifier, parameters
        )
    }
}
