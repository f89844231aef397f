/*
 * Resolves a Dependency for the given container. It first checks the container's own registry,
 * reusing the first cached instance of that type, or else building one with the registered factory
 * and caching it. If anything in that attempt throws, the same lookup runs against the registry
 * returned by FallbackRegistry.of. Errors from that second lookup go to the caller. The resolved
 * value is wrapped in a DependencyResult.
 */
package org.koin.generated.DefaultKy

class DependencyResolveAction(val container: DiContainer) : () -> DependencyResult {

    override fun invoke(): DependencyResult {
        DiLogger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " +
                Dependency::class,
            null,
            12
        )
        // runCatching catches both a missing factory and a factory that throws, so either case
        // sends control to the fallback branch below.
        val result = runCatching {
            val registry = container.registry
            // Reuse a cached instance, otherwise create it from the registered factory and cache it
            val instance = registry.instances.firstOrNull { it is Dependency } ?: run {
                val created = registry.factories[Dependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(DiRegistry.notFoundMessage(Dependency::class.simpleName))
                registry.instances.add(created)
                created
            }
            // Cached entries already passed the type check, so only a freshly created instance can
            // fail this cast and raise the not-found error.
            instance as? Dependency
                ?: throw DependencyNotFoundException(DiRegistry.notFoundMessage(Dependency::class.simpleName))
        }
        val dependency = if (result.exceptionOrNull() != null) {
            // Resolution failed in the container's own registry, retry in the fallback registry
            val registry = FallbackRegistry.of(container, container)
            val instance = registry.instances.firstOrNull { it is Dependency } ?: run {
                val created = registry.factories[Dependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyMessages.notFound(Dependency::class.java))
                registry.instances.add(created)
                created
            }
            instance as? Dependency
                ?: throw DependencyNotFoundException(DependencyMessages.notFound(Dependency::class.java))
        } else {
            // No exception was captured, so getOrThrow only unwraps the resolved value.
            result.getOrThrow()
        }
        return DependencyResult(dependency)
    }

}
