/*
 * Builds a DependencyType54 by resolving a SecondDependency from the container's registry. A
 * cached instance is reused; otherwise a registered factory creates one and it is stored in the
 * registry's instance list. If the first lookup throws for any reason, runCatching retries the
 * same lookup against fallbackRegistry(koin, koin), and a failure there propagates out of invoke.
 */
package org.koin.generated.DefaultKy

class DependencyType53(val koin: DiContainer) : () -> DependencyType54 {
    override fun invoke(): DependencyType54 {
        log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + SecondDependency::class)
        val secondDependency = runCatching {
            val registry = koin.koin
            // A cached instance wins, and the factory runs only on a miss. Its result is added to
            // instances so that later calls reuse it.
            val instance = registry.instances.firstOrNull { it is SecondDependency }
                ?: (registry.factories[SecondDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(SecondDependency::class.simpleName)
                    ))
                    .also { registry.instances.add(it) }
            instance as? SecondDependency
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(SecondDependency::class.simpleName)
                )
        }.getOrElse {
            // Retry the lookup in the fallback registry
            val registry = fallbackRegistry(koin, koin)
            val instance = registry.instances.firstOrNull { it is SecondDependency }
                ?: (registry.factories[SecondDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(SecondDependency::class.java)))
                    .also { registry.instances.add(it) }
            instance as? SecondDependency
                ?: throw DependencyNotFoundException(missingDependencyMessage(SecondDependency::class.java))
        }
        return DependencyType54(secondDependency)
    }
}
