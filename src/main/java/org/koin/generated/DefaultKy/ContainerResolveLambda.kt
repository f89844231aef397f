/*
 * Builds a DependencyPair by resolving PrimaryDependency and then SecondaryDependency from a
 * DiContainer. Each lookup first searches the container's registry: it checks the stored
 * instances, then falls back to a registered factory whose result is stored for later calls. Any
 * exception in that first attempt is swallowed and the same search is repeated on the registry
 * given by RegistryResolver.fallbackRegistry. A failure there is not caught and reaches the
 * caller. Each dependency is logged before it is looked up.
 */
package org.koin.generated.DefaultKy

// Resolves both dependencies: the container's own registry is tried first,
// the fallback registry is used when that lookup fails.
@Suppress("RedundantVisibilityModifier")
public class ContainerResolveLambda(
    private val container: DiContainer,
) : () -> DependencyPair {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(): DependencyPair {
        SdkLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - " + PrimaryDependency::class,
        )
        // runCatching wraps the whole first attempt, so a missing factory, a wrong type or an
        // exception thrown by the factory itself all lead to the fallback.
        val primaryResult: Result<PrimaryDependency> = runCatching {
            val registry = DiContainer.registryOf(container)
            // firstOrNull takes the first stored object that is a PrimaryDependency, subtypes
            // included, so an existing instance is reused before any factory is called.
            var instance: Any? = DependencyRegistry.instancesOf(registry).firstOrNull { it is PrimaryDependency }
            if (instance == null) {
                val factory = DependencyRegistry.factoriesOf(registry)[PrimaryDependency::class] as (() -> Any?)?
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyRegistry.notFoundMessage(PrimaryDependency::class.simpleName)
                    )
                // Storing the new instance makes later resolutions from this registry find it in
                // the instance list instead of calling the factory again.
                DependencyRegistry.instancesOf(registry).add(instance)
            }
            instance as? PrimaryDependency
                ?: throw DependencyNotFoundException(
                    DependencyRegistry.notFoundMessage(PrimaryDependency::class.simpleName)
                )
        }
        // Only the presence of an exception is checked here. The message built with
        // notFoundMessage is dropped, and the caller only ever sees the fallback's
        // DependencyErrors message.
        val primary: PrimaryDependency = if (primaryResult.exceptionOrNull() != null) {
            val registry = RegistryResolver.fallbackRegistry(container, container)
            var instance: Any? = DependencyRegistry.instancesOf(registry).firstOrNull { it is PrimaryDependency }
            if (instance == null) {
                val factory = DependencyRegistry.factoriesOf(registry)[PrimaryDependency::class] as (() -> Any?)?
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyErrors.notFound(PrimaryDependency::class.java))
                DependencyRegistry.instancesOf(registry).add(instance)
            }
            instance as? PrimaryDependency
                ?: throw DependencyNotFoundException(DependencyErrors.notFound(PrimaryDependency::class.java))
        } else {
            // Reached only when the first attempt succeeded, so getOrThrow cannot throw here.
            primaryResult.getOrThrow()
        }

        SdkLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - " + SecondaryDependency::class,
        )
        // The secondary lookup starts only after the primary is resolved. If both registries fail
        // for the primary, this lookup never runs.
        val secondaryResult: Result<SecondaryDependency> = runCatching {
            val registry = DiContainer.registryOf(container)
            var instance: Any? = DependencyRegistry.instancesOf(registry).firstOrNull { it is SecondaryDependency }
            if (instance == null) {
                val factory = DependencyRegistry.factoriesOf(registry)[SecondaryDependency::class] as (() -> Any?)?
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyRegistry.notFoundMessage(SecondaryDependency::class.simpleName)
                    )
                DependencyRegistry.instancesOf(registry).add(instance)
            }
            instance as? SecondaryDependency
                ?: throw DependencyNotFoundException(
                    DependencyRegistry.notFoundMessage(SecondaryDependency::class.simpleName)
                )
        }
        // Uses the same fallback rule as the primary: any failure in the container's registry
        // triggers a second search, and an exception from that search propagates.
        val secondary: SecondaryDependency = if (secondaryResult.exceptionOrNull() != null) {
            val registry = RegistryResolver.fallbackRegistry(container, container)
            var instance: Any? = DependencyRegistry.instancesOf(registry).firstOrNull { it is SecondaryDependency }
            if (instance == null) {
                val factory = DependencyRegistry.factoriesOf(registry)[SecondaryDependency::class] as (() -> Any?)?
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyErrors.notFound(SecondaryDependency::class.java))
                DependencyRegistry.instancesOf(registry).add(instance)
            }
            instance as? SecondaryDependency
                ?: throw DependencyNotFoundException(DependencyErrors.notFound(SecondaryDependency::class.java))
        } else {
            secondaryResult.getOrThrow()
        }

        // Both values are non-null here, because each branch above either returns an instance or
        // throws.
        return DependencyPair(
          primary,
          secondary
        )
    }
}
