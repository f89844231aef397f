/*
 * Resolves a DependencyType for whichever container DiContainers.current() returns. It first
 * reuses a cached instance from that container's registry, or builds one with the registered
 * factory and caches it. If that attempt throws for any reason, the same lookup is repeated
 * against the FallbackRegistry registry. Unlike DependencyResolveAction, it returns the instance
 * directly instead of wrapping it.
 */
package org.koin.generated.DefaultKy

object DependencyResolveDefault : () -> DependencyType {

    override fun invoke(): DependencyType {
        // The container is looked up on each invocation rather than stored, so every call resolves
        // against what current() returns at that moment.
        val container = DiContainers.current()
        DiLogger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " +
                DependencyType::class,
            null,
            12
        )
        val result = runCatching {
            val registry = container.registry
            // Reuse a cached instance, otherwise create it from the registered factory and cache it
            val instance = registry.instances.firstOrNull { it is DependencyType } ?: run {
                val created = registry.factories[DependencyType::class]?.invoke()
                    ?: throw DependencyNotFoundException(DiRegistry.notFoundMessage(DependencyType::class.simpleName))
                registry.instances.add(created)
                created
            }
            instance as? DependencyType
                ?: throw DependencyNotFoundException(DiRegistry.notFoundMessage(DependencyType::class.simpleName))
        }
        // Any captured failure, including one thrown inside a factory, leads here. An exception in
        // this fallback lookup is not caught and reaches the caller.
        if (result.exceptionOrNull() != null) {
            // Resolution failed in the container's own registry, retry in the fallback registry
            val registry = FallbackRegistry.of(container, container)
            val instance = registry.instances.firstOrNull { it is DependencyType } ?: run {
                val created = registry.factories[DependencyType::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyMessages.notFound(DependencyType::class.java))
                registry.instances.add(created)
                created
            }
            return instance as? DependencyType
                ?: throw DependencyNotFoundException(DependencyMessages.notFound(DependencyType::class.java))
        }
        // Reached only when the first lookup succeeded, so this just unwraps the value.
        return result.getOrThrow()
    }
}
